/*
 * Sends one set of login parameters to the login model and turns the reply into a listener
 * callback, for every login platform. The parameters and the listener are held only through weak
 * references, so both must stay reachable elsewhere until the request is sent. The two flags of
 * doLogin choose which server codes get special handling. login() disables both special branches,
 * while loginWithRetryFlag keeps the phone-not-bound case and lets the caller choose whether
 * user-not-exist triggers a passport third-party login.
 */
package com.sohu.login.handler;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.live.common.CommonApplication;
import com.live.common.bean.login.SHMUserInfo;
import com.sohu.login.SHMErrorCode;
import com.sohu.login.bean.response.SHMLoginResponse;
import com.sohu.login.model.ISHMLoginModel;
import com.sohu.login.model.SHMLoginModel;
import com.sohu.login.open.callback.SHMAuthorListener;
import com.sohu.login.open.configure.SHMPlatformMedia;
import com.sohu.login.utils.SHMAuxiliaryUtils;
import com.sohu.login.utils.SHMLoginDelegate;
import com.sohu.login.utils.SHMLoginResultUtils;
import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.sdk.PassportSDKUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 登录接口请求处理类
 */
public class SHMLoginHandler {

    /**
     * Set in the constructor, and created again in doLogin if it is null.
     */
    private ISHMLoginModel model;

    /**
     * 登录参数
     */
    private WeakReference<HashMap<String, String>> paramsRef;

    /**
     * SDK的回调监听
     */
    private WeakReference<SHMAuthorListener> listenerRef;

    /**
     * 登录平台
     */
    private SHMPlatformMedia platformMedia;

    public SHMLoginHandler(SHMPlatformMedia media, HashMap<String, String> params, SHMAuthorListener listener) {
        this.platformMedia = media;
        // If the caller drops the map, doLogin finds it gone and reports an error instead of
        // sending the request.
        this.paramsRef = new WeakReference<>(params);
        this.listenerRef = new WeakReference<>(listener);
        model = new SHMLoginModel();
    }

    private void doLogin(final LifecycleOwner owner, final boolean flag, final boolean hasLogin) {
        // A collected parameter map ends the attempt with an error, which is sent only if the
        // listener is still reachable.
        if (paramsRef == null || paramsRef.get() == null) {
            if (listenerRef != null && listenerRef.get() != null) {
                SHMLoginResultUtils.notifyError(platformMedia, null, listenerRef.get());
            }
            return;
        }
        if (model == null) {
            model = new SHMLoginModel();
        }
        final HashMap<String, String> params = paramsRef.get();
        // The listener is read once, so every callback of this request goes to the same object; it
        // is null if it was already collected.
        final SHMAuthorListener listener = listenerRef.get();
        SHMLoginResultUtils.notifyStart(platformMedia, listener);
        model.login(owner, params, new RequestListener<SHMLoginResponse>() {
            @Override
            public void onSuccess(SHMLoginResponse response) {
                if (response != null) {
                    // Only on loginWithRetryFlag: a phone-not-bound code completes with that code
                    // and a user that carries just the passport and session token from the
                    // parameters.
                    if (!hasLogin && response.code == SHMErrorCode.ERROR_PHONE_NOT_BOUND) {
                        SHMUserInfo user = new SHMUserInfo();
                        user.passport = params.get("passport");
                        user.appSessionToken = params.get("appSessionToken");
                        SHMLoginResultUtils.notifyComplete(platformMedia, response.code, user, listener);
                        return;
                    }
                    // 未经passport登录时，先走passport第三方登录再重试
                    if (!flag && response.code == SHMErrorCode.ERROR_USER_NOT_EXIST) {
                        SHMLoginHandler.this.requestPassportLogin(owner, params, listener, params.get("openId")
                                , params.get("accessToken"));
                        return;
                    }

                    // Success needs both code 1 and the success flag. The user gets the profile
                    // from data plus the passport and session token, and completion goes through
                    // SHMLoginDelegate.completeLoginWithCookies.
                    if (response.code == 1 && response.success) {
                        SHMUserInfo user = SHMAuxiliaryUtils.toUserInfo(response.data);
                        user.passport = params.get("passport");
                        user.appSessionToken = params.get("appSessionToken");
                        SHMLoginDelegate.completeLoginWithCookies(platformMedia, response.code, user, listener);
                    } else {
                        // Any other reply reports the server message as the error.
                        SHMLoginResultUtils.notifyError(platformMedia, new Throwable(response.msg), listener);
                    }
                } else {
                    SHMLoginResultUtils.notifyError(platformMedia, null, listener);
                }
            }

            @Override
            public void onFailure(BaseException e) {
                SHMLoginResultUtils.notifyError(platformMedia, e, listener);
            }
        });
    }

    /**
     * Example: a QQ login starts with flag false, and a user-not-exist reply brings it here. The
     * passport SDK then logs in with the appKey, openId, userId, platform and accessToken values
     * from the parameters. A new handler retries with flag true, and there the same reply reaches
     * the error path.
     */
    private void requestPassportLogin(final LifecycleOwner owner, final HashMap<String, String> params
            , final SHMAuthorListener listener, final String openId, final String accessToken) {
        PassportSDKUtil.getInstance().loginByThirdPlatform(CommonApplication.getContext(), params.get("appKey"),
                params.get("openId")
                , params.get("userId"), params.get("platform"), params.get("accessToken"), null, null
                , "86", null, null, null, new HttpCallBack<PassportLoginData>() {

                    @Override
                    public void onSuccess(PassportLoginData passportLoginResult) {
                        if (passportLoginResult != null && passportLoginResult.isSuccessful()
                                && passportLoginResult.data != null) {
                            SHMPlatformMedia platformMedia = SHMLoginHandler.this.platformMedia;
                            String loginSide = params.get("loginSide");
                            Object bean = passportLoginResult.data;
                            // loginSide is taken from the original params, which
                            // buildOpenLoginParams is expected to have set.
                            HashMap<String, String> paramsMap = SHMAuxiliaryUtils.buildThirdPartyParams(loginSide
                                    , ((PassportLoginData.PassportLoginBean) bean).passport
                                    , ((PassportLoginData.PassportLoginBean) bean).appSessionToken, openId, accessToken);
                            // The retry keeps this handler's platform and the listener of the
                            // first attempt.
                            SHMLoginHandler loginHandler = new SHMLoginHandler(platformMedia
                                    , paramsMap, listener);
                            loginHandler.loginWithRetryFlag(owner, true);
                        } else {
                            SHMLoginResultUtils.notifyError(platformMedia, null, listener);
                        }
                    }

                    @Override
                    public void onFailure(Exception ex) {
                        SHMLoginResultUtils.notifyError(platformMedia, ex, listener);
                    }
                });
    }

    /**
     * 调用登录接口
     */
    public void login(LifecycleOwner owner) {
        // Both flags are true, so neither the phone-not-bound nor the user-not-exist branch
        // applies.
        doLogin(owner, true, true);
    }

    public void loginWithRetryFlag(LifecycleOwner owner, boolean flag) {
        // hasLogin is false, which keeps the phone-not-bound completion; flag decides whether
        // user-not-exist starts a passport login.
        doLogin(owner, flag, false);
    }
}
