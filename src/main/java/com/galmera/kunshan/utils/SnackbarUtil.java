package com.galmera.kunshan.utils;

import android.app.Activity;
import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Short snackbars under a view or over an activity's content.
 */
public class SnackbarUtil {

    public static void show(View view, String text) {
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
    }

    public static void show(Activity activity, String text) {
        // android.R.id.content is the activity's content frame; Snackbar searches upward from it
        // for a parent to show in.
        show(activity.findViewById(android.R.id.content), text);
    }
}
