/*
 * Stand-in for the UMeng share SDK (not served by any registry): only the members the app calls.
 * Config.DEBUG switches the SDK's logging.
 */
package com.umeng.socialize;

/**
 * Nothing in this stub reads DEBUG, whereas the real share SDK switches its logging by it.
 */
public class Config {
    public static boolean DEBUG = false;
}
