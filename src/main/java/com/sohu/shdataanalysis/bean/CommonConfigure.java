/*
 * Holds process-wide static values shared by every upload; each is null until something assigns
 * it, so readers must handle null.
 */
package com.sohu.shdataanalysis.bean;

/**
 * Common values of every reported package, set by SHEventConfigure and CommonConfigureManager.
 */
public class CommonConfigure {
    /**
     * These are plain static fields with no synchronisation, so a write on one thread is not
     * guaranteed to be seen at once by another.
     */
    public static String logVersion;
    public static String sdkVersion;
    public static String vstUserId;
    public static String appName;
    public static String appId;
    public static String appVersion;
    public static String channel;
    public static String sourceId;
    public static String sessionId;
    public static String spmPrefix;
    public static String spmSuffix;
    public static String timestampId;
    public static String ipAddress;
    public static String carrierName;
    public static String configValue;
    public static String clearableValue;
}
