/*
 * Stand-in for the UMeng share SDK (not served by any registry): only the members the app calls.
 * open() shows the platform chooser: here the system chooser over a plain text send of the page;
 * the platforms the app lists are not passed on.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    /**
     * The platforms are ignored here, whereas the real SDK's share board lists only these.
     */
    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        return this;
    }

    public void open() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        web.putInto(send);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
