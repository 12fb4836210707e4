/*
 * Takes the code produced by the JS step and finishes a biometrics login with it. The stored
 * passport, token and type are passed with that code to loginByBiometricsSync on a background
 * thread. The resulting login data, or any exception, goes to the HTTP callback.
 */
package com.sohu.passport.sdk;

import passport.web.WebViewHelper;

import android.content.Context;

import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.core.beans.PassportLoginData;

class BiometricsLoginJsCodeCallback implements WebViewHelper.JsCodeCallback {
    public final PassportSDKUtil util;
    public final Context context;
    public final String passport;
    public final String token;
    public final String type;
    public final HttpCallBack callBack;

    public BiometricsLoginJsCodeCallback(PassportSDKUtil util, Context context, String passport, String token, String type, HttpCallBack callBack) {
        this.util = util;
        this.context = context;
        this.passport = passport;
        this.token = token;
        this.type = type;
        this.callBack = callBack;
    }

    @Override
    public void onJsCodeResult(String jsCode) {
        // loginByBiometricsSync blocks, so it runs through threadHelper and not on the thread that
        // delivers the JS result. With a null callBack the outcome is dropped.
        util.threadHelper.doInBackGround(() -> {
            try {
                PassportLoginData data = util.loginByBiometricsSync(context, passport, token, type, jsCode);
                if (callBack != null) {
                    callBack.onSuccess(data);
                    return;
                }
            } catch (Exception e) {
                if (callBack != null) {
                    callBack.onFailure(e);
                }
            }
        });
    }
}
