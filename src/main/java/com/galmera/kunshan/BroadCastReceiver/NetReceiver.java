/*
 * Shows a short toast when a connectivity broadcast arrives. If neither mobile nor Wi-Fi is
 * connected, it warns that there is no network; if only mobile data is up, it suggests switching
 * to Wi-Fi.
 */
package com.galmera.kunshan.BroadCastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galmera.kunshan.utils.ToastUtil;

public class NetReceiver extends BroadcastReceiver{


    @Override
    public void onReceive(Context context, Intent intent) {
        //该方法由系统调用,当网络发生改变的时候,Intent:网络开启, 移动网络开启
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(context.CONNECTIVITY_SERVICE);
        // Each network type's state is read from ConnectivityManager when the broadcast is
        // delivered; the intent's extras are not consulted.
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        //设备没有对应的网络类型时返回null,按未连接处理
        boolean mobConnected = mobNetInfo != null && mobNetInfo.isConnected();
        boolean wifiConnected = wifiNetInfo != null && wifiNetInfo.isConnected();
        // If Wi-Fi is connected, whether or not mobile is also up, neither branch matches and no
        // toast is shown.
        if(!mobConnected&&!wifiConnected){
            //没有任何网络
            ToastUtil.showShort(context, "检测到当前并未连接网络......");
        }else if(!wifiConnected&&mobConnected){
            ToastUtil.showShort(context, "检测到正在使用移动网络,可能会消耗很多流量,建议在wifi下浏览.....");
        }
    }


}
