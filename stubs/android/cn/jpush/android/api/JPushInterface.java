/*
 * Stand-in for the JPush push SDK (not served by any registry): the app registers for push with
 * init(); isPushStopped() tells whether it has. setDebugMode() changes nothing. No messages are
 * received.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static Context sContext;

    /**
     * Does nothing in this stub, whereas JPush turns its debug logging on or off with it.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static boolean isPushStopped(Context context) {
        return sContext == null;
    }
}
