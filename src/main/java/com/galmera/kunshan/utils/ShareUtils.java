/*
 * Opens UMeng's share chooser for a web link with a title and a thumbnail, offering four
 * platforms. The activity hosts the chooser and is also the context for the thumbnail image.
 */
package com.galmera.kunshan.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web page through UMeng's platform chooser.
 */
public class ShareUtils {

    public static void shareContent(Activity activity, String title, String url, String thumbnail) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(activity, thumbnail));
        new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ)
                .open();
    }
}
