/*
 * Holds static device values for reports: the final ones are read from Build when the class loads,
 * and the others start empty (deviceId starts null) and are filled in later.
 */
package com.sohu.shdataanalysis.bean;

import android.os.Build;

/**
 * Device values of the reported device info; DeviceInfoConfigureManager.init fills the screen ones.
 */
public class DeviceInfoConfigure {
    public static final String OS_TYPE = "android";
    public static final String OS_VERSION = Build.VERSION.RELEASE;
    public static final String DEVICE_BRAND = Build.BRAND;
    public static final String DEVICE_MODEL = Build.MODEL;
    public static String DEVICE_TYPE = "";
    public static String DEVICE_RES = "";
    public static String MAC = "";
    public static String IDFA = "";
    public static String SUV = "";
    public static String deviceId;
}
