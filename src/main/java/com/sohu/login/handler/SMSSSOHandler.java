/*
 * Runs SMS-code login through the passport SDK, then sends the returned passport and session token
 * through an SHMLoginHandler. authorize checks the listener, the login API and the activity, and
 * returns silently if any is missing. It then starts the SDK call with the fixed string "86", the
 * redirect URL and the scope. In the callback a usable result becomes login parameters. Status
 * 40108 is reported as a completion, and every other outcome as an error with one fixed
 * phone-or-code message.
 */
package com.sohu.login.handler;

import androidx.lifecycle.LifecycleOwner;

import com.core.utils.LogPrintUtils;
import com.live.common.CommonApplication;
import com.sohu.login.open.SHMSSOHandler;
import com.sohu.login.open.api.SHMLoginAPI;
import com.sohu.login.open.callback.SHMAuthorListener;
import com.sohu.login.open.configure.SHMPlatformMedia;
import com.sohu.login.utils.SHMAuxiliaryUtils;
import com.sohu.login.utils.SHMLoginResultUtils;
import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

import java.util.HashMap;

/**
 * 登录处理类 —— 手机短信登录
 */
public class SMSSSOHandler extends SHMSSOHandler {

    private final static String LOGIN_TYPE = "4";

    @Override
    public void authorize(final LifecycleOwner owner, final SHMAuthorListener listener) {
        if (listener == null) return;
        if (loginApi == null || loginApi.get() == null) return;
        SHMLoginAPI loginAPI = loginApi.get();
        if (loginAPI == null || loginAPI.getActivity() == null || loginAPI.getActivity().get() == null)
            return;

        PassportSDKUtil.getInstance().loginByMobile(CommonApplication.getContext(), "86", loginAPI.getRedirectUrl()
                , loginAPI.getScope(), new HttpCallBack<PassportLoginData>() {

                    @Override
                    public void onSuccess(PassportLoginData passportLoginResult) {
                        if (passportLoginResult != null) {
                            // The raw result is written to the debug log before it is checked.
                            LogPrintUtils.logDebug(passportLoginResult.toString());
                            if (passportLoginResult.isSuccessful() && passportLoginResult.data != null) {
                                HashMap<String, String> paramsMap = SHMAuxiliaryUtils.buildPassportParams(LOGIN_TYPE
                                        , passportLoginResult.data.passport
                                        , passportLoginResult.data.appSessionToken);
                                SHMLoginHandler loginHandler = new SHMLoginHandler(SHMPlatformMedia.SMS
                                        , paramsMap, listener);
                                // true because the passport login already ran, so a user-not-exist
                                // reply is not retried.
                                loginHandler.loginWithRetryFlag(owner, true);
                            } else {
                                // 40108 is passed to the listener as a completion with that code
                                // and no user.
                                if (40108 == passportLoginResult.getStatus()) {
                                    SHMLoginResultUtils.notifyComplete(SHMPlatformMedia.SMS, 40108, null, listener);
                                    return;
                                }
                                SHMLoginResultUtils.notifyError(SHMPlatformMedia.SMS
                                        , new Throwable("手机号或验证码错误"), listener);
                            }
                        } else {
                            // A null result gets the same message as a rejected login.
                            SHMLoginResultUtils.notifyError(SHMPlatformMedia.SMS
                                    , new Throwable("手机号或验证码错误"), listener);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Only the debug log keeps the exception message; the listener gets the
                        // fixed message.
                        LogPrintUtils.logDebug(e.getMessage());
                        SHMLoginResultUtils.notifyError(SHMPlatformMedia.SMS
                                , new Throwable("手机号或验证码错误"), listener);
                    }
                });
    }
}
