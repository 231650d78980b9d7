package com.galmera.kunshan.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Decides whether a touch should close the soft keyboard, and closes it.
 */
public class JudgeHideFostInput {

    /**
     * True when v is an EditText and the touch lies outside it; false for null or other views.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Only an EditText can ask for the keyboard to close; a null view or any other view
        // returns false.
        if (v instanceof EditText) {
            int[] location = {0, 0};
            // Top-left corner of the field in window coordinates; the bounds check compares the
            // event's x and y against it.
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            // Example: left 100 and width 200 keep x from 101 to 299 inside.
            return !(event.getX() > left && event.getX() < left + v.getWidth()
                    && event.getY() > top && event.getY() < top + v.getHeight());
        }
        return false;
    }

    public static void hideSoftInput(Context context, IBinder token) {
        // A null token means no window, so there is nothing to hide.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
