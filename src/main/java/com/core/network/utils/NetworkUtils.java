/*
 * Answers connectivity questions through the system ConnectivityManager and WifiManager, always
 * via the application context. Each check reads the active network afresh and keeps no state.
 */
package com.core.network.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * 网络状态工具
 */
public class NetworkUtils {

    private static NetworkInfo activeNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service yields null, which the callers treat as no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * isConnected and isNetworkConnected are both aliases of isNetworkAvailable.
     */
    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * 当前连接是否为移动数据网络
     */
    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = activeNetworkInfo(context);
        // False both when offline and when the active connection is WiFi or another non-mobile
        // type.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * WiFi 信号强度（dBm），没有 WiFi 信息时为 0
     */
    public static int getWifiSignalStrength(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing manager or missing connection info gives 0.
        if (wifiManager == null || wifiManager.getConnectionInfo() == null) {
            return 0;
        }
        return wifiManager.getConnectionInfo().getRssi();
    }
}
