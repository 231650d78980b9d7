/*
 * Stand-in for the UMeng share SDK (not served by any registry): only the members the app calls.
 * An image to share, by URL (the app's share thumbnail; the chooser does not show it).
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    /**
     * The URL is dropped here, whereas the real SDK keeps it as the share image.
     */
    public UMImage(Context context, String url) {
    }
}
