/*
 * Runs one-tap login through the operator's AuthnHelper SDK. init must run first, because it sets
 * sdkUtil and authnHelper, which the other methods use. canQuickLogin asks for phone info, and on
 * success it stores the number in the static phoneNum and in PassportSDKUtil.phoneNum. loginAuth
 * later reports that number together with the returned token. Each failure reaches the callback as
 * a ResultDetailException and is then uploaded with uploadLog.
 */
package com.sohu.passport.sdk;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenCallback;

import logging.LogUtil;

import android.content.Context;

import com.sohu.passport.common.QuickCallBack;
import com.sohu.passport.exception.ResultDetailException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 中国移动一键登录
 */
public class CMCCQuickLoginActivity implements QuickLoginActivity {

    private PassportSDKUtil sdkUtil;
    private AuthnHelper authnHelper;

    /**
     * Result code for success; any other code becomes the numeric code of the
     * ResultDetailException.
     */
    private static final String SUCCESS_CODE = "103000";

    /**
     * Static and volatile because it is written in the phone-info callback and read in the
     * loginAuth callback, possibly on other threads or instances. It stays empty if loginAuth runs
     * before a successful check.
     */
    private volatile static String phoneNum = "";

    /**
     * Handles getPhoneInfo results for both canQuickLogin variants; the context is used only to
     * get the application context for log uploads.
     */
    public class CanQuickLoginCallback implements TokenCallback {

        private QuickCallBack<CanUseQuickData> callBack;
        private Context context;

        public CanQuickLoginCallback(Context context, QuickCallBack<CanUseQuickData> callBack) {
            this.context = context;
            this.callBack = callBack;
        }

        @Override
        public void onGetTokenComplete(JSONObject jobj) {
            if (jobj != null) {
                LogUtil.log("getPhoneInfo===>" + jobj.toString());
                try {
                    String code = jobj.getString("resultCode");
                    // Both conditions are needed: resultCode 103000 without a securityphone key
                    // goes to the failure branch with code 103000.
                    if (SUCCESS_CODE.equals(code) && jobj.has("securityphone")) {
                        phoneNum = jobj.getString("securityphone");
                        PassportSDKUtil.phoneNum = phoneNum;
                        callBack.onSuccess(new CanUseQuickData(phoneNum, "00"));
                    } else {
                        // The callback is notified before the log upload, and the log carries the
                        // full response JSON.
                        callBack.onFailure(new ResultDetailException(Integer.valueOf(code), "getPhoneInfo result : " + jobj.toString()));
                        sdkUtil.uploadLog(context.getApplicationContext(), "getPhoneInfo", "", "", phoneNum, jobj.toString());
                    }
                } catch (JSONException e) {
                    // Reached when resultCode or securityphone cannot be read; the failure uses
                    // JSON_EXCEPTION (-404).
                    e.printStackTrace();
                    callBack.onFailure(new ResultDetailException(ResultDetailException.JSON_EXCEPTION, "getPhoneInfo : " + e.toString()));
                    sdkUtil.uploadLog(context.getApplicationContext(), "getPhoneInfo", "", e.toString(), phoneNum, jobj.toString());
                }
            } else {
                // A null response is also reported as JSON_EXCEPTION, with an empty response in
                // the log.
                callBack.onFailure(new ResultDetailException(ResultDetailException.JSON_EXCEPTION, "getPhoneInfo result : null"));
                sdkUtil.uploadLog(context.getApplicationContext(), "getPhoneInfo", "", "getPhoneInfo result : null", phoneNum, "");
            }

        }
    }

    @Override
    public void init(Context context) {

        // Every later call dereferences these two fields, so calling anything before init throws a
        // NullPointerException.
        sdkUtil = PassportSDKUtil.getInstance();
        authnHelper = AuthnHelper.getInstance(context);
    }

    @Override
    public void initSync(Context context) {
        // No separate synchronous setup exists; init is already blocking.
        init(context);
    }

    @Override
    public void canQuickLogin(Context context, QuickCallBack<CanUseQuickData> cb) {

        // Differs from canQuickLoginSync only in using the non-Sync appid and appkey getters.
        authnHelper.getPhoneInfo(sdkUtil.getCMCCAppid(context.getApplicationContext()), sdkUtil.getCMCCAppKey(context.getApplicationContext()), new CanQuickLoginCallback(context, cb));
    }

    @Override
    public void canQuickLoginSync(Context context, QuickCallBack<CanUseQuickData> cb) {
        authnHelper.getPhoneInfo(sdkUtil.getCMCCAppidSync(context.getApplicationContext()), sdkUtil.getCMCCAppKeySync(context.getApplicationContext()), new CanQuickLoginCallback(context, cb));
    }

    @Override
    public void loginAuth(final Context context, final QuickCallBack<QuickLoginData> cb) {
        authnHelper.loginAuth(sdkUtil.getCMCCAppid(context.getApplicationContext()), sdkUtil.getCMCCAppKey(context.getApplicationContext()), new TokenCallback() {

            @Override
            public void onGetTokenComplete(JSONObject jobj) {
                if (jobj != null) {
                    try {
                        LogUtil.log("loginAuth===>" + jobj.toString());
                        String code = jobj.getString("resultCode");
                        // Success needs the code and a token key. The phone reported is whatever
                        // an earlier canQuickLogin cached, and is empty if none succeeded.
                        if (SUCCESS_CODE.equals(code) && jobj.has("token")) {
                            String mcode = jobj.getString("token");
                            cb.onSuccess(new QuickLoginData(phoneNum, "00", mcode, "_"));
                        } else {
                            cb.onFailure(new ResultDetailException(Integer.valueOf(code), "loginAuth result : " + jobj.toString()));
                            sdkUtil.uploadLog(context.getApplicationContext(), "loginAuth", "", "", phoneNum, jobj.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        cb.onFailure(new ResultDetailException(ResultDetailException.JSON_EXCEPTION, "loginAuth : " + e.toString()));
                        // Same error mapping as the phone-info callback: a JSON read failure
                        // becomes JSON_EXCEPTION (-404).
                        sdkUtil.uploadLog(context.getApplicationContext(), "loginAuth", "", e.toString(), phoneNum, jobj.toString());
                    }
                } else {
                    cb.onFailure(new ResultDetailException(ResultDetailException.JSON_EXCEPTION, "loginAuth result : null"));
                    sdkUtil.uploadLog(context.getApplicationContext(), "loginAuth", "", "loginAuth result : null", phoneNum, "");
                }
            }
        });
    }

}
