/*
 * Runs account-and-password login through the passport SDK, then sends the returned passport and
 * session token through an SHMLoginHandler. authorize first checks that the listener, the login
 * API and its activity are still reachable, and then starts the SDK call. The callback either
 * builds login parameters and hands them on, or reports the outcome to the listener.
 */
package com.sohu.login.handler;

import androidx.lifecycle.LifecycleOwner;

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
 * 登录处理类 —— 账号密码登录
 */
public class AccountSSOHandler extends SHMSSOHandler {

    /**
     * 登录接口中所需要登录方式参数
     */
    private final static String LOGIN_TYPE = "3";

    @Override
    public void authorize(final LifecycleOwner owner, final SHMAuthorListener listener) {
        if (listener == null) return;
        // Unlike the QQ and Sina handlers, a missing login API or activity ends here silently,
        // with no callback to the listener.
        if (loginApi == null || loginApi.get() == null) return;
        SHMLoginAPI loginAPI = loginApi.get();
        if (loginAPI == null || loginAPI.getActivity() == null || loginAPI.getActivity().get() == null)
            return;
        // The SDK gets the application context, together with the redirect URL and scope of the
        // login API.
        PassportSDKUtil.getInstance().loginByPwd(CommonApplication.getContext(), loginAPI.getRedirectUrl(),
                loginAPI.getScope(), "", ""
                , null, null, null, new HttpCallBack<PassportLoginData>() {

                    @Override
                    public void onSuccess(PassportLoginData passportLoginResult) {
                        if (passportLoginResult != null) {
                            if (passportLoginResult.isSuccessful() && passportLoginResult.data != null) {
                                HashMap<String, String> paramsMap = SHMAuxiliaryUtils.buildPassportParams(LOGIN_TYPE
                                        , passportLoginResult.data.passport
                                        , passportLoginResult.data.appSessionToken);
                                SHMLoginHandler loginHandler = new SHMLoginHandler(SHMPlatformMedia.ACCOUNT
                                        , paramsMap, listener);
                                // true marks the passport step as done, so a user-not-exist reply
                                // from the login call goes to the error path instead of starting
                                // another passport login.
                                loginHandler.loginWithRetryFlag(owner, true);
                            } else {
                                // Status 40108 reaches the listener as a completion with that code
                                // and no user, not as an error.
                                if (40108 == passportLoginResult.getStatus()) {
                                    SHMLoginResultUtils.notifyComplete(SHMPlatformMedia.ACCOUNT, 40108, null, listener);
                                    return;
                                }
                                SHMLoginResultUtils.notifyError(SHMPlatformMedia.ACCOUNT
                                        , new Throwable("账号或密码错误"), listener);
                            }
                        } else {
                            // A null result gets the same fixed account-or-password message as a
                            // rejected login.
                            SHMLoginResultUtils.notifyError(SHMPlatformMedia.ACCOUNT
                                    , new Throwable("账号或密码错误"), listener);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // The exception is dropped; the listener sees only the fixed message, not
                        // the real cause.
                        SHMLoginResultUtils.notifyError(SHMPlatformMedia.ACCOUNT
                                , new Throwable("账号或密码错误"), listener);
                    }
                });
    }

}
