/*
 * Answers whether the device has a usable network, Wi-Fi or mobile connection by asking the system
 * ConnectivityManager, reached through the context stored by ContextUtils. Each check logs and
 * returns false when that context is missing or the manager is null. Otherwise it inspects only
 * the active default network.
 */
package com.dorbelio.cislibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态监测工具类
 */
public class NetWorkStateUtils {
  /**
   * Returns the active network's isAvailable() result whatever its type; no active network gives
   * false.
   */
  public static boolean isConnected() {
    if (null != ContextUtils.getContext()) {
      ConnectivityManager mConnectivityManager = (ConnectivityManager) ContextUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
      if (mConnectivityManager == null) {
        LogUtils.error("NetWorkStateUtils   isConnected()  -->  mConnectivityManager == null");
        return false;
      }
      NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
      if (mNetworkInfo != null) {
        return mNetworkInfo.isAvailable();
      }
      LogUtils.error("NetWorkStateUtils   isConnected()  -->  mConnectivityManager == null");
    }
    LogUtils.error("NetWorkStateUtils   isConnected()  -->  ContextUtils.getContext() == null");
    return false;
  }

  public static boolean isWiFiConnected() {
    if (null != ContextUtils.getContext()) {
      ConnectivityManager mConnectivityManager = (ConnectivityManager) ContextUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
      if (mConnectivityManager == null) {
        LogUtils.error("NetWorkStateUtils   isWiFiConnected()  -->  mConnectivityManager == null");
        return false;
      }
      NetworkInfo mWiFiNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
      // Only the active network counts, so Wi-Fi that is up but not the default gives false. A
      // mobile default network also gives false here.
      if (mWiFiNetworkInfo != null && mWiFiNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
        return mWiFiNetworkInfo.isAvailable();
      }
    }
    LogUtils.error("NetWorkStateUtils   isWiFiConnected()  -->  ContextUtils.getContext() == null");
    return false;
  }

  public static boolean isMobileConnected() {
    if (null != ContextUtils.getContext()) {
      ConnectivityManager mConnectivityManager = (ConnectivityManager) ContextUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
      if (mConnectivityManager == null) {
        LogUtils.error("NetWorkStateUtils   isMobileConnected()  -->  mConnectivityManager == null");
        return false;
      }
      NetworkInfo mMobileNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
      // Mirrors the Wi-Fi check with TYPE_MOBILE: while Wi-Fi is the active network this returns
      // false even if mobile data is on.
      if (mMobileNetworkInfo != null && mMobileNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
        return mMobileNetworkInfo.isAvailable();
      }
    }
    LogUtils.error("NetWorkStateUtils   isMobileConnected()  -->  ContextUtils.getContext() == null");
    return false;
  }
}
