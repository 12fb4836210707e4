package com.sohu.passport.sdk;

import passport.web.WebViewHelper;

import android.content.Context;

import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.core.beans.PassportLoginData;

/**
 * Runs loginByPwdSync with the captured account, password, captcha and phone fields when the js
 * code arrives.
 */
class PwdLoginJsCodeCallback implements WebViewHelper.JsCodeCallback {
    public final PassportSDKUtil this$0;
    public final Context val$context;
    public final String val$acc;
    public final String val$pwd;
    public final String val$captcha;
    public final String val$ctoken;
    public final String val$phonecode;
    public final String val$mobile;
    public final String val$mcode;
    public final HttpCallBack val$callBack;

    public PwdLoginJsCodeCallback(PassportSDKUtil util, Context context, String acc, String pwd, String captcha, String ctoken, String phonecode, String mobile, String mcode, HttpCallBack callBack) {
        this$0 = util;
        val$context = context;
        val$acc = acc;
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
     * the result and any exception are dropped.
     */
    @Override
    public void onJsCodeResult(String jsCode) {
        this$0.threadHelper.doInBackGround(() -> {
            try {
                PassportLoginData data = this$0.loginByPwdSync(val$context, val$acc, val$pwd, val$captcha, val$ctoken, val$phonecode, val$mobile, val$mcode, jsCode);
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
