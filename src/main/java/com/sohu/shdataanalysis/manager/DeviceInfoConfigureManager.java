/*
 * Fills the screen, device type, suv and emulator values of DeviceInfoConfigure once at init, and
 * reads the other device values on demand. Each getter returns an empty string rather than null
 * when the context or the value is missing.
 */
package com.sohu.shdataanalysis.manager;

import android.Manifest;
import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.sohu.shdataanalysis.bean.DeviceInfoConfigure;
import com.sohu.shdataanalysis.utils.LogPrintUtils;
import com.sohu.shdataanalysis.utils.SHAPPUtils;
import com.sohu.shdataanalysis.utils.SharedPreferUtils;

import java.util.UUID;

/**
 * Reads the device values of the reported device info.
 */
public class DeviceInfoConfigureManager {
    private static final String UUID_KEY = "device_uuid";

    public static boolean isEmulator;

    public static void init(Context context) {
        // Without a context, every value set below keeps its previous content.
        if (context == null) {
            LogPrintUtils.logError("DeviceInfoConfigureManager  init() context==null");
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // E.g. a 1080 by 2340 pixel screen gives "1080*2340".
        DeviceInfoConfigure.DEVICE_RES = metrics.widthPixels + "*" + metrics.heightPixels;
        // 1.pad 2.phone
        DeviceInfoConfigure.DEVICE_TYPE = context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "1" : "2";
        // Copies deviceId as it is at this moment, so deviceId must be set before init or SUV
        // becomes null.
        DeviceInfoConfigure.SUV = DeviceInfoConfigure.deviceId;
        // Matches common emulator fingerprints and model names; a device that matches none of them
        // counts as real.
        isEmulator = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for");
    }

    /**
     * The Android id, reported in the imei field.
     */
    public static String getDeviceTag(Context context) {
        if (context == null) return "";
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The subscriber id, reported in the imsi field; empty without READ_PHONE_STATE.
     */
    public static String getDeviceToken(Context context) {
        if (context == null || !SHAPPUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) return "";
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any failure of the telephony lookup, including a refused permission, yields an empty
            // string.
            String imsi = manager == null ? null : manager.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A random id made on first use and kept in the preferences.
     */
    public static String getUuid(Context context) {
        if (context == null) return "";
        String uuid = (String) SharedPreferUtils.getParam2(context, UUID_KEY, "");
        // The first call stores a new random UUID and later calls read the stored one, so the
        // value lasts until the app's preferences are cleared.
        if (uuid == null || uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            SharedPreferUtils.putParam(context, UUID_KEY, uuid);
        }
        return uuid;
    }

    public static String getBatteryLevel(Context context) {
        if (context == null) return "";
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // The remaining charge as a percentage, e.g. "85".
        return manager == null ? "" : String.valueOf(manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY));
    }
}
