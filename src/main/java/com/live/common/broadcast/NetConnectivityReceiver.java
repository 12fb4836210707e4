/*
 * Broadcast receiver that inspects the active network each time it is triggered and posts a
 * NetStateEventMessage on the default EventBus. It posts STATE_DISCONNECTED when either the
 * connectivity service or the active network is missing, and STATE_MOBILE or STATE_WIFI according
 * to the network type.
 */
package com.live.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.core.utils.LogPrintUtils;

import org.greenrobot.eventbus.EventBus;

public class NetConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated the same as having no network.
        if (connectivityManager == null) {
            LogPrintUtils.logDebug("没有网络连接 --------- 000 --------- ");
            EventBus.getDefault().post(new NetStateEventMessage(NetStateEventMessage.STATE_DISCONNECTED));
            return;
        }
        // Null here means there is no default network, so it is reported as disconnected.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            LogPrintUtils.logDebug("没有网络连接 --------- 111 --------- ");
            EventBus.getDefault().post(new NetStateEventMessage(NetStateEventMessage.STATE_DISCONNECTED));
            return;
        }
        int nType = networkInfo.getType();
        switch (nType) {
            case ConnectivityManager.TYPE_MOBILE:
                LogPrintUtils.logDebug("网络连接 --------- mobile --------- ");
                EventBus.getDefault().post(new NetStateEventMessage(NetStateEventMessage.STATE_MOBILE));
                break;
            case ConnectivityManager.TYPE_WIFI:
                LogPrintUtils.logDebug("网络连接 --------- WiFi --------- ");
                EventBus.getDefault().post(new NetStateEventMessage(NetStateEventMessage.STATE_WIFI));
                break;
            // Network types other than mobile and WiFi are logged nowhere and post no event at
            // all.
            default:
                break;
        }
    }
}
