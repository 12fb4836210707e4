package com.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息: version name and the User-Agent that the app's requests carry.
 */
public class AppInfoUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty name, so the agent then ends with "package/".
            return "";
        }
    }

    /**
     * The system's HTTP agent followed by "package/versionName", e.g.
     * "Dalvik/2.1.0 (Linux; U; Android 14) com.example/1.0".
     */
    public static String getUserAgent() {
        String agent = System.getProperty("http.agent", "");
        Context context = ContextUtils.getContext();
        if (context == null) {
            // Without a context only the system agent is returned, which is empty when the
            // property is unset.
            return agent;
        }
        return agent + " " + context.getPackageName() + "/" + getVersionName(context);
    }
}
