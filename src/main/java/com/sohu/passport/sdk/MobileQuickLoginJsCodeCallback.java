package com.sohu.passport.sdk;

import passport.web.WebViewHelper;

import android.content.Context;

import com.sohu.passport.common.QuickCallBack;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.exception.ResultDetailException;

/**
 * Runs loginByMobileQuickSync when the js code arrives. Note that jsCode is passed before type.
 */
class MobileQuickLoginJsCodeCallback implements WebViewHelper.JsCodeCallback {
    public final PassportSDKUtil this$0;
    public final Context val$context;
    public final String val$mobile;
    public final String val$q_token;
    public final String val$q_openid;
    public final String val$type;
    public final QuickCallBack val$callBack;

    public MobileQuickLoginJsCodeCallback(PassportSDKUtil util, Context context, String mobile, String q_token, String q_openid, String type, QuickCallBack callBack) {
        this$0 = util;
        val$context = context;
        val$mobile = mobile;
        val$q_token = q_token;
        val$q_openid = q_openid;
        val$type = type;
        val$callBack = callBack;
    }

    /**
     * Unlike the HttpCallBack variants, every exception is wrapped as SERVER_EXCEPTION (-403),
     * with the original as the cause. A null callback drops both the result and the error.
     */
    @Override
    public void onJsCodeResult(String jsCode) {
        this$0.threadHelper.doInBackGround(() -> {
            try {
                PassportLoginData data = this$0.loginByMobileQuickSync(val$context, val$mobile, val$q_token, val$q_openid, jsCode, val$type);
                if (val$callBack != null) {
                    val$callBack.onSuccess(data);
                    return;
                }
            } catch (Exception e) {
                if (val$callBack != null) {
                    val$callBack.onFailure(new ResultDetailException(ResultDetailException.SERVER_EXCEPTION, e));
                }
            }
        });
    }
}
