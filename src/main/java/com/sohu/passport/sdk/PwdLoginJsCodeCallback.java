/*
 * Takes the code produced by the JS step and finishes a password login with it. Account, password,
 * captcha with its ctoken, and the phonecode, mobile and mcode fields are captured at
 * construction. They are passed with the code to loginByPwdSync on a background thread. The
 * resulting login data, or the exception unchanged, goes to the HTTP callback.
 */
package com.sohu.passport.sdk;

import passport.web.WebViewHelper;

import android.content.Context;

import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.core.beans.PassportLoginData;

class PwdLoginJsCodeCallback implements WebViewHelper.JsCodeCallback {
    public final PassportSDKUtil util;
    public final Context context;
    public final String acc;
    public final String pwd;
    public final String captcha;
    public final String ctoken;
    public final String phonecode;
    public final String mobile;
    public final String mcode;
    public final HttpCallBack callBack;

    public PwdLoginJsCodeCallback(PassportSDKUtil util, Context context, String acc, String pwd, String captcha, String ctoken, String phonecode, String mobile, String mcode, HttpCallBack callBack) {
        this.util = util;
        this.context = context;
        this.acc = acc;
        this.pwd = pwd;
        this.captcha = captcha;
        this.ctoken = ctoken;
        this.phonecode = phonecode;
        this.mobile = mobile;
        this.mcode = mcode;
        this.callBack = callBack;
    }

    @Override
    public void onJsCodeResult(String jsCode) {
        // The blocking login runs through threadHelper and not on the thread that delivers the JS
        // result. The argument order must match loginByPwdSync exactly, because the many String
        // parameters are positional. With a null callBack, the outcome is dropped.
        util.threadHelper.doInBackGround(() -> {
            try {
                PassportLoginData data = util.loginByPwdSync(context, acc, pwd, captcha, ctoken, phonecode, mobile, mcode, jsCode);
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
