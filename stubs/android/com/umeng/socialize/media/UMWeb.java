/*
 * Stand-in for the UMeng share SDK (not served by any registry): only the members the app calls.
 * A web page to share: url and title (the thumbnail the app sets is not passed on).
 */
package com.umeng.socialize.media;

import android.content.Intent;

public class UMWeb {
    private final String url;
    private String title;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The thumbnail is dropped here, whereas the real SDK sends it with the page.
     */
    public void setThumb(UMImage thumb) {
    }

    /** Puts the page into a send intent. */
    public void putInto(Intent intent) {
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, url);
    }
}
