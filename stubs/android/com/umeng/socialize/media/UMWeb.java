/*
 * Stand-in for the UMeng share SDK (not served by any registry): only the members the app calls.
 * A web page to share: url, title and thumbnail.
 */
package com.umeng.socialize.media;

import android.content.Intent;

public class UMWeb {
    private final String url;
    private String title;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** Puts the page into a send intent. */
    public void putInto(Intent intent) {
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        if (thumb != null) {
            intent.putExtra("thumb", thumb.url);
        }
    }
}
