package com.sohu.passport.sdk;

import passport.web.WebViewHelper;

import android.content.Context;

import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.core.beans.PassportLoginData;

/**
 * Runs loginByMobileSync with the captured arguments when the js code arrives.
 */
class MobileLoginJsCodeCallback implements WebViewHelper.JsCodeCallback {
    public final PassportSDKUtil this$0;
    public final Context val$context;
    public final String val$phonecode;
    public final String val$mobile;
    public final String val$mcode;
    public final HttpCallBack val$callBack;

    public MobileLoginJsCodeCallback(PassportSDKUtil util, Context context, String phonecode, String mobile, String mcode, HttpCallBack callBack) {
        this$0 = util;
        val$context = context;
        val$phonecode = phonecode;
        val$mobile = mobile;
        val$mcode = mcode;
        val$callBack = callBack;
    }

    @Override
    public void onJsCodeResult(String jsCode) {
        this$0.threadHelper.doInBackGround(() -> {
            try {
                PassportLoginData data = this$0.loginByMobileSync(val$context, val$phonecode, val$mobile, val$mcode, jsCode);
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
