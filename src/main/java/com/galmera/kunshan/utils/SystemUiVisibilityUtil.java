package com.galmera.kunshan.utils;

import android.view.Window;
import android.view.WindowManager;

/**
 * Shows or hides the status bar of a window.
 */
public class SystemUiVisibilityUtil {

    /**
     * true sets FLAG_FULLSCREEN and hides the status bar; false clears the flag and shows it
     * again.
     */
    public static void hideStatusBar(Window window, boolean enable) {
        if (enable) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
