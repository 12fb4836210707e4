/*
 * Holds one login configuration (platform, a weakly held Activity, app id, secret, redirect URL
 * and scope) and starts login with it. A Builder fills the fields. login() reports start through
 * SHMLoginResultUtils, asks SHMSSOHandlerFactory for a handler built from this object, and lets
 * that handler authorize with the caller's listener. The getters expose the configuration. Fields
 * are assigned only in the Builder, so an instance does not change after build().
 */
package com.sohu.login.open.api;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.live.common.bean.login.SHMUserInfo;
import com.sohu.login.SHMErrorCode;
import com.sohu.login.handler.SHMSSOHandlerFactory;
import com.sohu.login.open.SHMSSOHandler;
import com.sohu.login.open.callback.SHMAuthorListener;
import com.sohu.login.open.configure.SHMPlatformMedia;
import com.sohu.login.utils.SHMAuthorListenerBuffer;
import com.sohu.login.utils.SHMAuxiliaryUtils;
import com.sohu.login.utils.SHMLoginResultUtils;

import java.lang.ref.WeakReference;

public class SHMLoginAPI {
    private SHMPlatformMedia platformMedia;
    /**
     * Held weakly so this object does not keep the Activity alive; it is null when the Builder
     * never received an Activity.
     */
    private WeakReference<Activity> activity;
    private String appId;
    private String appSecret;
    private String redirectUrl;
    private String scope;

    /**
     * 登录
     *
     * @param authListener
     */
    public void login(LifecycleOwner owner,final SHMAuthorListener authListener) {
        // A null listener ends the call before anything happens, so no start notification, error
        // or handler is produced.
        if (authListener == null) return;
        //开始登陆
        SHMLoginResultUtils.notifyStart(platformMedia, authListener);

        SHMSSOHandler ssoHandler = SHMSSOHandlerFactory.createHandler(this);
        // A null handler is turned into an error callback and login stops here without
        // authorizing.
        if (ssoHandler == null) {
            SHMLoginResultUtils.notifyError(platformMedia, new Throwable("SHMSSOHandler 构建失败"),
                    authListener);
            return;
        }
        // Wrapper is built but the original listener is what gets passed to the handler
        SHMAuthorListener extendsListenner = new SHMAuthorListener() {
            @Override
            public void onStart(SHMPlatformMedia platformMedia) {

            }

            @Override
            public void onComplete(SHMPlatformMedia platformMedia, int state,
                                   SHMUserInfo userInfo) {
                if (state == SHMErrorCode.ERROR_PHONE_NOT_BOUND || state == 40108) {
                
                    SHMAuthorListenerBuffer.registerListener(SHMAuxiliaryUtils.randomShortId(),authListener);
                } else {
                    SHMLoginResultUtils.notifyComplete(platformMedia, state, userInfo, authListener);
                }
            }

            @Override
            public void onError(SHMPlatformMedia platformMedia, int code, Throwable throwable) {
                SHMLoginResultUtils.notifyError(platformMedia, throwable, authListener);
            }

            @Override
            public void onCancel(SHMPlatformMedia platformMedia) {
                SHMLoginResultUtils.notifyCancel(platformMedia, authListener);
            }
        };

        ssoHandler.authorize(owner, authListener);
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getAppId() {
        return appId;
    }

    public String getScope() {
        return scope;
    }

    public SHMPlatformMedia getPlatformMedia() {
        return platformMedia;
    }

    /**
     * Callers must check get() for null, since the Activity may already have been collected; the
     * reference itself is null if setActivity was never called.
     */
    public WeakReference<Activity> getActivity() {
        return activity;
    }

    /**
     * Collects settings through chained setters; the strings start empty rather than null, while
     * platformMedia and activity start null.
     */
    public static class Builder {
        private SHMPlatformMedia platformMedia;
        private WeakReference<Activity> activity;
        private String appId = "";
        private String appSecret = "";
        private String redirectUrl = "";
        private String scope = "";

        /**
         * 设置回跳地址
         *
         * @param redirectUrl 回跳地址
         * @return
         */
        public Builder setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
            return this;
        }

        public Builder setActivity(Activity activity) {
            // Each call wraps the Activity in a new weak reference, replacing any earlier one.
            this.activity = new WeakReference<>(activity);
            return this;
        }

        public SHMLoginAPI build() {
            return buildApi();
        }

        /**
         * 设置AppSecret
         *
         * @param appSecret
         * @return
         */
        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setScope(String scope) {
            this.scope = scope;
            return this;
        }

        public Builder setPlatformMedia(SHMPlatformMedia platformMedia) {
            this.platformMedia = platformMedia;
            return this;
        }

        /**
         * Copies every builder field into a new instance, so each build() yields a separate object
         * and later setter calls do not alter objects already built.
         */
        private SHMLoginAPI buildApi() {
            SHMLoginAPI loginAPI = new SHMLoginAPI();
            loginAPI.platformMedia = this.platformMedia;
            loginAPI.activity = this.activity;
            loginAPI.appId = this.appId;
            loginAPI.appSecret = this.appSecret;
            loginAPI.redirectUrl = this.redirectUrl;
            loginAPI.scope = this.scope;
            return loginAPI;
        }
    }
}
