/*
 * Gathers login-related context and hands it to PassportEventReporter: the app id, the operator
 * type from AuthnHelper, stored login data and device info. Each public Async method queues a
 * private reporting method on the ThreadHelper executor, so both the lookups and the report run
 * off the caller's thread.
 */
package com.sohu.passport.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.event.PassportEventReporter;
import com.sohu.passport.utils.http.HttpUtil;
import com.sohu.passport.utils.thread.ThreadHelper;

import org.json.JSONObject;

class PassportEventInfo {
    public static final String ONEKEY_LOGIN_CLICK = "onekey_login_click";
    public static final String ONEKEY_LOGIN_FAIL = "onekey_login_fail";
    public static final String ONEKEY_LOGIN_READY = "onekey_login_ready";
    public static final String ONEKEY_LOGIN_SUCCESS = "onekey_login_success";
    public static final String VCODE_LOGIN_FAIL = "vcode_login_fail";
    public static final String VCODE_LOGIN_SEND = "vcode_login_send";
    public static final String VCODE_LOGIN_SUCCESS = "vcode_login_success";

    private static String getOperatorType(Context context) {
        JSONObject json = AuthnHelper.getInstance(context).getOperatorInfo(context);
        // Both a null info object and info without operatortype yield null, through the null
        // fallback of optString.
        return json != null ? json.optString("operatortype", null) : null;
    }

    private static String getLoginData() {
        return PassportLoginData.getLoginData();
    }

    private static String getDeviceInfo() {
        return HttpUtil.getDeviceInfo();
    }

    private static String getAppId(Context context) {
        return PassportSDKUtil.getInstance().getAppId(context);
    }

    public static void reportOneKeyLoginReadyAsync(Context context, String appId) {
        ThreadHelper.getInstance().execute(() -> reportOneKeyLoginReady(context, appId));
    }

    private static void reportOneKeyLoginReady(Context context, String appId) {
        // A null or empty appId is replaced by the id looked up through PassportSDKUtil, so
        // callers may pass null.
        if (TextUtils.isEmpty(appId)) {
            appId = getAppId(context);
        }
        PassportEventReporter.reportOneKeyLoginReady(context, appId, getOperatorType(context), "2.1.11", getLoginData(), getDeviceInfo());
    }

    private static void reportOneKeyLoginFail(Context context) {
        PassportEventReporter.reportOneKeyLoginFail(getAppId(context), getOperatorType(context), getLoginData(), getDeviceInfo());
    }

    private static void reportVcodeLoginEvent(Context context, String eventCode) {
        PassportEventReporter.reportVcodeLoginEvent(getAppId(context), getOperatorType(context), eventCode, getLoginData(), getDeviceInfo());
    }

    public static void reportOneKeyLoginClickAsync(Context context) {
        // The queued task runs reportOneKeyLoginFail with the given context.
        ThreadHelper.getInstance().execute(() -> reportOneKeyLoginFail(context));
    }

    public static void reportVcodeLoginEventAsync(Context context, String eventCode) {
        // eventCode is forwarded unchanged; the other fields are looked up on the worker thread
        // when the task runs, not when this method is called.
        ThreadHelper.getInstance().execute(() -> reportVcodeLoginEvent(context, eventCode));
    }
}
