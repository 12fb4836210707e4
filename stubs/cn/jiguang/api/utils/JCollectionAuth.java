// Stand-in for JCore's consent switch: records whether the user allowed data collection; JPushInterface.init registers only while it is allowed.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    /** The preferences file and key that JPushInterface reads. */
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_AUTH = "auth";

    public static void setAuth(Context context, boolean auth) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AUTH, auth).apply();
    }

    /** Nothing here wakes the app from outside, so there is nothing to switch. */
    public static void enableAutoWakeup(Context context, boolean enable) {
    }
}
