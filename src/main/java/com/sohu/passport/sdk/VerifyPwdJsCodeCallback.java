package com.sohu.passport.sdk;

import passport.web.WebViewHelper;

import android.content.Context;

import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.core.beans.DefaultData;

/**
 * Runs verifyPwdSync with the captured passport and pwd once the js code arrives.
 */
class VerifyPwdJsCodeCallback implements WebViewHelper.JsCodeCallback {
    public final PassportSDKUtil this$0;
    public final Context val$context;
    public final String val$passport;
    public final String val$pwd;
    public final HttpCallBack val$callBack;

    public VerifyPwdJsCodeCallback(PassportSDKUtil util, Context context, String passport, String pwd, HttpCallBack callBack) {
        this$0 = util;
        val$context = context;
        val$passport = passport;
        val$pwd = pwd;
        val$callBack = callBack;
    }

    /**
     * The blocking call is moved to a background thread. With a null callback, both the result and
     * any exception are dropped.
     */
    @Override
    public void onJsCodeResult(String jsCode) {
        this$0.threadHelper.doInBackGround(() -> {
            try {
                DefaultData data = this$0.verifyPwdSync(val$context, val$passport, val$pwd, jsCode);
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
