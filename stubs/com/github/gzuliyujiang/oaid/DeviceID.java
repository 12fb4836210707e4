// Plain stand-in for Android_CN_OAID's DeviceID: reports that this device offers no OAID service.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {

    private DeviceID() {
    }

    public static boolean supportedOAID(Context context) {
        return false;
    }
}
