// Stand-in for Baidu Mobads' privacy switches: the stand-in reads no device ids or app lists, so there is nothing to switch.
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    public static void setPermissionReadDeviceID(boolean allowed) {
    }

    public static void setPermissionAppList(boolean allowed) {
    }
}
