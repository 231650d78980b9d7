/*
 * Extra keys passed between screens and fragments. A value arrives only if the sender and the
 * receiver use the same constant.
 */
package com.galmera.kunshan.utils;

/**
 * Bundle keys shared between screens and fragments.
 */
public class ConstantUtil {
    public static final String EXTRA_COMMENT_ID = "extra_comment_id";
    public static final String EXTRA_VIDEODETAIL_TYPEID = "extra_videodetail_typeid";
    public static final String EXTRA_VIDEODETAIL_TYPE = "extra_videodetail_type";
    public static final String EXTRA_VIDEODETAIL_ITEM = "extra_videodetail_item";
    public static final String EXTRA_VIDEODETAIL_VIDEOITEM = "extra_videodetail_videoitem";
}
