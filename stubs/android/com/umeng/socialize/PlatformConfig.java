/*
 * Stand-in for the UMeng share SDK (not served by any registry): only the members the app calls.
 * The app registers its WeChat app id and secret; nothing here uses them.
 */
package com.umeng.socialize;

public class PlatformConfig {
    /**
     * Both arguments are dropped here, whereas the real SDK keeps them for WeChat sharing.
     */
    public static void setWeixin(String id, String secret) {
    }
}
