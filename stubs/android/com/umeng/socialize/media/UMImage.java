/*
 * Stand-in for the UMeng share SDK (not served by any registry): only the members the app calls.
 * An image to share, by URL.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
