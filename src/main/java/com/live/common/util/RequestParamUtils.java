/*
 * Builds the shared request parameters: the user's suv, os fixed to "android", the device brand,
 * the version constant, and the build flavor sent as appVersion.
 */
package com.live.common.util;

import android.os.Build;

import com.core.network.model.RequestParams;
import com.live.common.CommonApplication;

public class RequestParamUtils {

    public static RequestParams buildCommonParams() {
        RequestParams params = new RequestParams();
        params.put("suv", UserInfoUtils.getSuv());
        params.put("os", "android");
        params.put("brand", Build.BRAND);
        params.putValue("version", CommonApplication.VERSION_2);
        params.put("appVersion", BuildConfigUtils.flavor);
        return params;
    }


}
