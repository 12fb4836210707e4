/*
 * Takes the code produced by the JS step and finishes a one-tap mobile login with it. The stored
 * mobile, q_token, q_openid and type are passed to loginByMobileQuickSync on a background thread;
 * note that jsCode comes before type there. Success goes to the quick callback with the login
 * data.
 */
package com.sohu.passport.sdk;

import passport.web.WebViewHelper;

import android.content.Context;

import com.sohu.passport.common.QuickCallBack;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.exception.ResultDetailException;

class MobileQuickLoginJsCodeCallback implements WebViewHelper.JsCodeCallback {
    public final PassportSDKUtil util;
    public final Context context;
    public final String mobile;
    public final String q_token;
    public final String q_openid;
    public final String type;
    public final QuickCallBack callBack;

    public MobileQuickLoginJsCodeCallback(PassportSDKUtil util, Context context, String mobile, String q_token, String q_openid, String type, QuickCallBack callBack) {
        this.util = util;
        this.context = context;
        this.mobile = mobile;
        this.q_token = q_token;
        this.q_openid = q_openid;
        this.type = type;
        this.callBack = callBack;
    }

    @Override
    public void onJsCodeResult(String jsCode) {
        // Unlike the other JS callbacks, any exception is wrapped as a ResultDetailException with
        // SERVER_EXCEPTION (-403), so callers always get a code. With a null callBack, the outcome
        // is dropped.
        util.threadHelper.doInBackGround(() -> {
            try {
                PassportLoginData data = util.loginByMobileQuickSync(context, mobile, q_token, q_openid, jsCode, type);
                if (callBack != null) {
                    callBack.onSuccess(data);
                    return;
                }
            } catch (Exception e) {
                if (callBack != null) {
                    callBack.onFailure(new ResultDetailException(ResultDetailException.SERVER_EXCEPTION, e));
                }
            }
        });
    }
}
