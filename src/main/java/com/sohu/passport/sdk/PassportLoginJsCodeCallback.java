package com.sohu.passport.sdk;

import passport.web.WebViewHelper;

import android.content.Context;

import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.core.beans.PassportLoginData;

/**
 * Runs loginByPassportSync with the captured passport, password, captcha and phone fields when the
 * js code arrives.
 */
class PassportLoginJsCodeCallback implements WebViewHelper.JsCodeCallback {
    public final PassportSDKUtil this$0;
    public final Context val$context;
    public final String val$passport;
    public final String val$pwd;
    public final String val$captcha;
    public final String val$ctoken;
    public final String val$phonecode;
    public final String val$mobile;
    public final String val$mcode;
    public final HttpCallBack val$callBack;

    public PassportLoginJsCodeCallback(PassportSDKUtil util, Context context, String passport, String pwd, String captcha, String ctoken, String phonecode, String mobile, String mcode, HttpCallBack callBack) {
        this$0 = util;
        val$context = context;
        val$passport = passport;
        val$pwd = pwd;
        val$captcha = captcha;
        val$ctoken = ctoken;
        val$phonecode = phonecode;
        val$mobile = mobile;
        val$mcode = mcode;
        val$callBack = callBack;
    }

    /**
     * The blocking login is moved to threadHelper's background thread. With a null callback, both
     * the result and any exception are dropped, so the caller never hears back.
     */
    @Override
    public void onJsCodeResult(String jsCode) {
        this$0.threadHelper.doInBackGround(() -> {
            try {
                PassportLoginData data = this$0.loginByPassportSync(val$context, val$passport, val$pwd, val$captcha, val$ctoken, val$phonecode, val$mobile, val$mcode, jsCode);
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
