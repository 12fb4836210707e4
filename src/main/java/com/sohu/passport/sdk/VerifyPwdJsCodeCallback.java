/*
 * Takes the code produced by the JS step and checks a password for a passport with it.
 * verifyPwdSync runs on a background thread and returns DefaultData, not login data. The result or
 * the exception goes to the HTTP callback.
 */
package com.sohu.passport.sdk;

import passport.web.WebViewHelper;

import android.content.Context;

import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.core.beans.DefaultData;

class VerifyPwdJsCodeCallback implements WebViewHelper.JsCodeCallback {
    public final PassportSDKUtil util;
    public final Context context;
    public final String passport;
    public final String pwd;
    public final HttpCallBack callBack;

    public VerifyPwdJsCodeCallback(PassportSDKUtil util, Context context, String passport, String pwd, HttpCallBack callBack) {
        this.util = util;
        this.context = context;
        this.passport = passport;
        this.pwd = pwd;
        this.callBack = callBack;
    }

    @Override
    public void onJsCodeResult(String jsCode) {
        // The blocking verification runs through threadHelper. A null callBack drops both
        // outcomes.
        util.threadHelper.doInBackGround(() -> {
            try {
                DefaultData data = util.verifyPwdSync(context, passport, pwd, jsCode);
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
