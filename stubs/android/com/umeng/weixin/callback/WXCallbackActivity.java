/*
 * Stand-in for the UMeng share SDK (not served by any registry): only the members the app calls.
 * The activity WeChat returns to after a share or sign-in; it closes itself.
 */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This stub closes at once, whereas the real SDK's activity passes WeChat's result back.
        finish();
    }
}
