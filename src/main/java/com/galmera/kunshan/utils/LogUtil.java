package com.galmera.kunshan.utils;

import android.util.Log;

/**
 * Logging helpers; d uses the app's own tag.
 */
public class LogUtil {
    private static final String TAG = "kunshan";

    /**
     * Logs under the caller's tag; only d uses TAG.
     */
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
