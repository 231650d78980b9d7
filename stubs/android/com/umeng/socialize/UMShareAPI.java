/*
 * Stand-in for the UMeng share SDK (not served by any registry): only the members the app calls.
 * get() returns the one share API of the app.
 */
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {
    private static UMShareAPI sApi;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sApi == null) {
            sApi = new UMShareAPI();
        }
        return sApi;
    }
}
