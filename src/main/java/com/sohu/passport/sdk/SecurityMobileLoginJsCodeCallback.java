package com.sohu.passport.sdk;

import passport.web.WebViewHelper;

import android.content.Context;

import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.core.beans.PassportLoginData;

/**
 * Runs loginBySecurityMobileSync with the captured phone, code and passport when the js code
 * arrives.
 */
class SecurityMobileLoginJsCodeCallback implements WebViewHelper.JsCodeCallback {
    public final PassportSDKUtil this$0;
    public final Context val$context;
    public final String val$phonecode;
    public final String val$mobile;
    public final String val$mcode;
    public final String val$passport;
    public final HttpCallBack val$callBack;

    public SecurityMobileLoginJsCodeCallback(PassportSDKUtil util, Context context, String phonecode, String mobile, String mcode, String passport, HttpCallBack callBack) {
        this$0 = util;
        val$context = context;
        val$phonecode = phonecode;
        val$mobile = mobile;
        val$mcode = mcode;
        val$passport = passport;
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
                PassportLoginData data = this$0.loginBySecurityMobileSync(val$context, val$phonecode, val$mobile, val$mcode, val$passport, jsCode);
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
