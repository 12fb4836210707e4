/*
 * Asks the connectivity service for the active network on every call and turns it into a short
 * label, checking the connection type for wifi first and only then the mobile subtype; nothing is
 * cached.
 */
package com.sohu.shdataanalysis.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The kind of network the device is on: wifi, 2g, 3g, 4g, 5g, or empty when offline or unknown.
 */
public class NetUtils {

    public static String getNetType(Context context) {
        if (context == null) return "";
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            // A network that exists but is not connected counts as offline too.
            if (info == null || !info.isConnected()) return "";
            if (info.getType() == ConnectivityManager.TYPE_WIFI) return "wifi";
            // Every connection type other than wifi reaches this switch, so its label comes from
            // the subtype alone.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    return "2g";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4g";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5g";
                default:
                    // Every subtype not listed above, unknown ones included, is reported as 3g.
                    return "3g";
            }
        } catch (Exception e) {
            // Any exception thrown while reading the network gives the same empty label as being
            // offline.
            return "";
        }
    }
}
