// Stand-in for the Umeng share SDK's platform keys: the stand-in talks to no platform, so the keys are not kept; the FileProvider authority is, for handing image files on.
package com.umeng.socialize;

public class PlatformConfig {
    /** The FileProvider authority through which ShareAction hands image files to the platforms' apps. */
    static String fileProvider;

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
        fileProvider = authority;
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setQQFileProvider(String authority) {
        fileProvider = authority;
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setSinaFileProvider(String authority) {
        fileProvider = authority;
    }
}
