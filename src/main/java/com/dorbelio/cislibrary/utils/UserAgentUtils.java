/*
 * Builds a User-Agent string from the app's package name and version, plus the device brand and
 * Android release.
 */
package com.dorbelio.cislibrary.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * @File: UserAgentUtils
 * @Description: 获取User-Agent工具类
 */

public class UserAgentUtils {
  /**
   * @param context 调用处的上下文
   * @return 返回User-Agent字符串
   */
  public static String getUserAgent(Context context) {
    if (null == context) {
      return "";
    }
    String userAgent = "";
    try {
      PackageManager packageManager = context.getPackageManager();
      PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
      // For package a.b, version 2.0, brand B and release 11, this gives "a.b/2.0(B; Android 11)
      // CIS_SDK/1.0.2". A null context or any exception during the lookup yields "".
      userAgent = packageInfo.packageName + "/" + packageInfo.versionName + "(" + Build.BRAND + "; Android " + Build.VERSION.RELEASE + ") CIS_SDK/1.0.2";
    } catch (Exception e) {
      e.printStackTrace();
    }
    return userAgent;
  }

}
