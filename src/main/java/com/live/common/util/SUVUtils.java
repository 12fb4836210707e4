/*
 * Keeps a weakly held Context set by init and uses it to read, or lazily create, an identifier
 * stored under the "suv" key. Until init has been called, both getters return an empty string.
 */
package com.live.common.util;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public class SUVUtils {

    private static WeakReference<Context> contextRef;

    public static String getSuv() {
        if (contextRef == null) {
            return "";
        }
        // Once init has run, the value comes from UserInfoUtils.getPvId, not from the stored key.
        return UserInfoUtils.getPvId();
    }

    public static String getOrCreateSuv() {
        if (contextRef == null) {
            return "";
        }
        SharePreferenceUtil preferenceUtil =
                SharePreferenceUtil.getInstance("suv", contextRef.get());
        String suv = preferenceUtil.getString("suv");
        if (TextUtils.isEmpty(suv)) {
            // Created only when none is stored, then saved so that later calls return the same
            // value.
            suv = UserInfoUtils.createTimeId16();
            preferenceUtil.putString("suv", suv);
        }
        return suv;
    }

    public static void init(Context context) {
        contextRef = new WeakReference<>(context);
        persistSuv();
    }

    private static void persistSuv() {
        if (contextRef == null) {
            return;
        }
        SharePreferenceUtil preferenceUtil =
                SharePreferenceUtil.getInstance("suv", contextRef.get());
        String suv = preferenceUtil.getString("suv");
        if (TextUtils.isEmpty(suv)) {
            preferenceUtil.putString("suv", suv);
        }
    }
}
