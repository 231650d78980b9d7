/*
 * Stand-in for the UMeng share SDK (not served by any registry): only the members the app calls.
 * The share platforms.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ
}
