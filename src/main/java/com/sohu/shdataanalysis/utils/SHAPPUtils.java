/*
 * Static helpers that read device state through platform services: whether the app holds a
 * permission, which of three carrier names the SIM maps to, and whether an active network is
 * connected. The methods take the caller's Context and keep no state. getCarrierName and
 * isNetworkConnected return an empty string or false instead of throwing when the context is null,
 * a permission is missing or a system service is unavailable. isNetworkConnected calls
 * hasPermission before it touches the connectivity service.
 */
package com.sohu.shdataanalysis.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

public class SHAPPUtils {
    private static final String emptyString = "";
    private static final String keyCarrier = "key_carrier";

    /**
     * 检测某个权限是否存在
     * @return true 有该权限
     */
    public static boolean hasPermission(Context context,String permission) {
        // Asks the package manager about this app's own package, so the result reflects the
        // permission as granted to the installed package.
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();

        int result = pm.checkPermission(permission, packageName);

        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取运行商名字
     */
    public static String getCarrierName(Context context) {
        String ret = "";

        if (context == null){
            LogPrintUtils.logError("DeviceInfoConfigureManager  getIMEIandIMSI() context==null");
            return ret;
        }

        // The broad catch at the end means any failure inside returns whatever ret held at that
        // moment, usually the empty string.
        try {
            // 从TelephonyManager里面获取
            TelephonyManager iPhoneManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            // Without the phone-state permission, neither the subscriber id nor the SIM operator
            // is read.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return ret;
            }

            if (iPhoneManager == null) {
                return ret;
            }

            String providerName = null;
            // A SecurityException leaves providerName null, which sends control to the
            // SIM-operator branch below.
            try {
                providerName = iPhoneManager.getSubscriberId();
            } catch (SecurityException e) {
                // Newer platform versions deny the subscriber id to ordinary apps; the SIM operator is used instead.
            }

            // 获取不到从simOperator获取
            if (providerName == null) {
                // The SIM operator is read only when the SIM reports it is ready; any other SIM
                // state leaves ret empty.
                if (TelephonyManager.SIM_STATE_READY == iPhoneManager.getSimState()) {
                    // 获取供应商
                    String operator = iPhoneManager.getSimOperator();
                    if (null == operator) {
                        return ret;
                    }

                    // The SIM operator is compared for an exact match, while the subscriber id
                    // further down is matched only by its leading digits; a value outside the
                    // listed ones leaves ret empty.
                    if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
                        ret = "中国移动";

                    }

                    else if (operator.equals("46001")) {
                        ret = "中国联通";

                    }

                    else if (operator.equals("46003")) {
                        ret = "中国电信";
                    }

                }
            }
            else if (providerName.startsWith("46000") || providerName.startsWith("46002") || providerName.startsWith("46007")) {
                ret = "中国移动";

            }

            else if (providerName.startsWith("46001")) {
                ret = "中国联通";

            }

            else if (providerName.startsWith("46003")) {
                ret = "中国电信";

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 判断当前是否有已连接的网络
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            LogPrintUtils.logError("SHAPPUtils    isNetworkConnected()    context == null");
            return false;
        }

        // 网络权限
        if (!hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            LogPrintUtils.logError("SHAPPUtils    isNetworkConnected()    没权限-->{Manifest.permission.ACCESS_NETWORK_STATE}");
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == connectivityManager) {
            LogPrintUtils.logError("SHAPPUtils    isNetworkConnected()    null == connectivityManager");
            return false;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts here as not
        // connected.
        if (null != networkInfo && networkInfo.isConnected()) {
            return true;
        }

        return false;
    }
}
