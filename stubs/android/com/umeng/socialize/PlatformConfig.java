/*
 * Stand-in for the UMeng share SDK (not served by any registry): only the members the app calls.
 * Keeps the WeChat app id and secret the app registers.
 */
package com.umeng.socialize;

public class PlatformConfig {
    static String weixinId;
    static String weixinSecret;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }
}
