/*
 * Runs one-tap mobile login through the passport SDK, then sends the returned passport and session
 * token through an SHMLoginHandler. One handler serves the three quick platforms, so every report
 * uses the platform of the login API rather than a fixed one. A missing listener, login API or
 * activity ends authorize silently.
 */
package com.sohu.login.handler;

import androidx.lifecycle.LifecycleOwner;

import com.sohu.login.open.SHMLoginConfigure;
import com.sohu.login.open.SHMSSOHandler;
import com.sohu.login.open.api.SHMLoginAPI;
import com.sohu.login.open.callback.SHMAuthorListener;
import com.sohu.login.open.configure.SHMPlatformMedia;
import com.sohu.login.utils.SHMAuxiliaryUtils;
import com.sohu.login.utils.SHMLoginResultUtils;
import com.sohu.passport.common.QuickCallBack;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.exception.ResultDetailException;
import com.sohu.passport.sdk.PassportSDKUtil;

import java.util.HashMap;

/**
 * 登录处理类 —— 一键登录（cmcc & cucc & ctcc）
 */
public class QuickSSOHandler extends SHMSSOHandler {

    private final static String LOGIN_TYPE = "11";

    @Override
    public void authorize(final LifecycleOwner owner, final SHMAuthorListener listener) {
        if (listener == null) return;
        if (loginApi == null || loginApi.get() == null) return;
        // Final so the callbacks can read the platform; the anonymous callback keeps the login API
        // reachable until it runs.
        final SHMLoginAPI loginAPI = loginApi.get();
        if (loginAPI == null || loginAPI.getActivity() == null || loginAPI.getActivity().get() == null)
            return;
        PassportSDKUtil.getInstance().loginByMobileQuick(SHMLoginConfigure.getAppContext(), new QuickCallBack<PassportLoginData>() {
            @Override
            public void onFailure(ResultDetailException e) {
                SHMLoginResultUtils.notifyError(loginAPI.getPlatformMedia(), e, listener);
            }

            @Override
            public void onSuccess(PassportLoginData passportLoginResult) {
                // A null result, an unsuccessful one, or one with missing data all end in an error
                // with no throwable. Unlike the password and SMS handlers, there is no separate
                // status case here.
                if (passportLoginResult != null && passportLoginResult.isSuccessful() && passportLoginResult.data != null) {
                    SHMPlatformMedia platformMedia = loginAPI.getPlatformMedia();
                    Object bean = passportLoginResult.data;
                    HashMap<String, String> paramsMap = SHMAuxiliaryUtils.buildPassportParams(LOGIN_TYPE
                            , ((PassportLoginData.PassportLoginBean) bean).passport
                            , ((PassportLoginData.PassportLoginBean) bean).appSessionToken);
                    SHMLoginHandler loginHandler = new SHMLoginHandler(platformMedia, paramsMap, listener);
                    // true because the passport login has already happened.
                    loginHandler.loginWithRetryFlag(owner, true);
                } else {
                    SHMLoginResultUtils.notifyError(loginAPI.getPlatformMedia(), null, listener);
                }
            }
        });
    }
}
