/*
 * Classifies the device's current connection as an int code by asking ConnectivityManager for the
 * active network, then checking whether it is connected, its transport type and, for mobile, its
 * subtype. The result is 0 with no active network, 1 when one exists but is not connected, and 2,
 * 3 or 4 for ethernet, wifi or a listed mobile subtype. Anything else gives -1.
 */
package com.galmera.kunshan.utils.mdplayer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetUtils {
    /**
     * 检查当前网络类型
     *
     * @return 0：没有活动网络  1：网络未连接  2：以太网  3：WIFI网络  4：移动网络  -1：其他网络
     */
    public static int getNetworkType(Context context) {
        // -1 survives as the result for a connected network that is not ethernet, wifi or mobile,
        // and for any mobile subtype the switch does not list.
        int netType = -1;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network returns 0 at once, before any method is called on networkInfo.
        if (networkInfo == null) {
            return 0;
        } else {
            // A network that exists but is not connected yields 1 without its type being looked
            // at.
            boolean isNetEnable = networkInfo.isConnected();
            if (isNetEnable) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                    netType = 2;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    netType = 3;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    int nType = networkInfo.getSubtype();
                    // Only the listed subtypes set 4; any other value, such as
                    // NETWORK_TYPE_UNKNOWN, matches no case and leaves netType at -1.
                    switch (nType) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            netType = 4;
                            break;
                    }
                }
            } else {
                netType = 1;
            }
        }
        return netType;
    }

}
