/*
 * Stand-in for the UMeng share SDK (not served by any registry): only the members the app calls.
 * The activity Weibo returns to after a share; it closes itself.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This stub closes at once, whereas the real SDK's activity passes Weibo's share result
        // back.
        finish();
    }
}
