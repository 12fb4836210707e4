/*
 * Takes the code produced by the JS step and finishes a login verified with a security mobile for
 * a given passport. The stored phonecode, mobile, mcode and passport are passed with the code to
 * loginBySecurityMobileSync on a background thread. The login data, or the exception unchanged,
 * goes to the HTTP callback.
 */
package com.sohu.passport.sdk;

import passport.web.WebViewHelper;

import android.content.Context;

import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.core.beans.PassportLoginData;

class SecurityMobileLoginJsCodeCallback implements WebViewHelper.JsCodeCallback {
    public final PassportSDKUtil util;
    public final Context context;
    public final String phonecode;
    public final String mobile;
    public final String mcode;
    public final String passport;
    public final HttpCallBack callBack;

    public SecurityMobileLoginJsCodeCallback(PassportSDKUtil util, Context context, String phonecode, String mobile, String mcode, String passport, HttpCallBack callBack) {
        this.util = util;
        this.context = context;
        this.phonecode = phonecode;
        this.mobile = mobile;
        this.mcode = mcode;
        this.passport = passport;
        this.callBack = callBack;
    }

    @Override
    public void onJsCodeResult(String jsCode) {
        // The sync login blocks, so it runs through threadHelper. Passport comes after mcode and
        // before jsCode in the call. With a null callBack, the result and any error are dropped.
        util.threadHelper.doInBackGround(() -> {
            try {
                PassportLoginData data = util.loginBySecurityMobileSync(context, phonecode, mobile, mcode, passport, jsCode);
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
