/*
 * Takes the code produced by the JS step and finishes a mobile verification-code login with it.
 * The stored phonecode, mobile and mcode are sent with that code to loginByMobileSync on a
 * background thread. The login data, or the exception unchanged, goes to the HTTP callback.
 */
package com.sohu.passport.sdk;

import passport.web.WebViewHelper;

import android.content.Context;

import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.core.beans.PassportLoginData;

class MobileLoginJsCodeCallback implements WebViewHelper.JsCodeCallback {
    public final PassportSDKUtil util;
    public final Context context;
    public final String phonecode;
    public final String mobile;
    public final String mcode;
    public final HttpCallBack callBack;

    public MobileLoginJsCodeCallback(PassportSDKUtil util, Context context, String phonecode, String mobile, String mcode, HttpCallBack callBack) {
        this.util = util;
        this.context = context;
        this.phonecode = phonecode;
        this.mobile = mobile;
        this.mcode = mcode;
        this.callBack = callBack;
    }

    @Override
    public void onJsCodeResult(String jsCode) {
        // The sync call blocks, so it runs on threadHelper's background thread. With a null
        // callBack, success and failure are both dropped.
        util.threadHelper.doInBackGround(() -> {
            try {
                PassportLoginData data = util.loginByMobileSync(context, phonecode, mobile, mcode, jsCode);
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
