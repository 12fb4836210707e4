// Plain stand-in for Android_CN_OAID's DeviceIdentifier: no vendor OAID (advertising id) service is bound here.
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public final class DeviceIdentifier {

    private DeviceIdentifier() {
    }

    /** Would start fetching the vendor OAID in the background; there is no vendor service to ask. */
    public static void register(Application application) {
    }
}
