package com.sohu.passport.sdk;

import passport.web.WebViewHelper;

import android.content.Context;

import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.core.beans.PassportLoginData;

/**
 * Runs loginByBiometricsSync with the captured passport, token and type when the js code arrives.
 */
class BiometricsLoginJsCodeCallback implements WebViewHelper.JsCodeCallback {
    public final PassportSDKUtil this$0;
    public final Context val$context;
    public final String val$passport;
    public final String val$token;
    public final String val$type;
    public final HttpCallBack val$callBack;

    public BiometricsLoginJsCodeCallback(PassportSDKUtil util, Context context, String passport, String token, String type, HttpCallBack callBack) {
        this$0 = util;
        val$context = context;
        val$passport = passport;
        val$token = token;
        val$type = type;
        val$callBack = callBack;
    }

    /**
     * The blocking login is moved to a background thread. With a null callback, both the result
     * and any exception are dropped.
     */
    @Override
    public void onJsCodeResult(String jsCode) {
        this$0.threadHelper.doInBackGround(() -> {
            try {
                PassportLoginData data = this$0.loginByBiometricsSync(val$context, val$passport, val$token, val$type, jsCode);
                if (val$callBack != null) {
                    val$callBack.onSuccess(data);
                    return;
                }
            } catch (Exception e) {
                if (val$callBack != null) {
                    val$callBack.onFailure(e);
                }
            }
        });
    }
}
