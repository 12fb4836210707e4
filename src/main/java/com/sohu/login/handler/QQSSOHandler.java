package com.sohu.login.handler;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.core.umbase.utils.KeySecretManager;
import com.sohu.login.open.SHMLoginConfigure;
import com.sohu.login.open.SHMSSOHandler;
import com.sohu.login.open.api.SHMLoginAPI;
import com.sohu.login.open.callback.SHMAuthorListener;
import com.sohu.login.open.configure.SHMPlatformMedia;
import com.sohu.login.utils.SHMAuxiliaryUtils;
import com.sohu.login.utils.SHMLoginResultUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录授权处理类 —— QQ登录
 */
public class QQSSOHandler extends SHMSSOHandler {

    private final static String LOGIN_TYPE = "10";

    /**
     * Gets QQ user info through the share SDK and forwards it to the app login API.
     */
    @Override
    public void authorize(final LifecycleOwner owner, final SHMAuthorListener listener) {
        // With no listener there is nowhere to report a result, so nothing starts.
        if (listener == null) return;
        // Here a missing API or activity is reported as a failure instead of silently returning.
        if (loginApi == null || loginApi.get() == null) {
            SHMLoginResultUtils.notifyError(SHMPlatformMedia.QQ
                    , new Throwable("缺少参数，SHMLoginAPI为null"), listener);
            return;
        }
        SHMLoginAPI loginAPI = loginApi.get();
        if (loginAPI == null || loginAPI.getActivity() == null || loginAPI.getActivity().get() == null) {
            SHMLoginResultUtils.notifyError(SHMPlatformMedia.QQ, new Throwable("Activity为null"), listener);
            return;
        }
        Activity activity = loginAPI.getActivity().get();
        UMShareConfig shareConfig = new UMShareConfig();
        // This asks for authorization while fetching user info, so the returned map includes
        // tokens.
        shareConfig.isNeedAuthOnGetUserInfo(true);
        UMShareAPI umShareApi = UMShareAPI.get(loginAPI.getActivity().get());
        umShareApi.setShareConfig(shareConfig);
        umShareApi.getPlatformInfo(activity, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> data) {
                // The SDK's result map is modified directly; platform and appKey are later read
                // back by requestPassportLogin.
                data.put("platform", "qq");
                data.put("appKey", KeySecretManager.getQQAppKey(SHMLoginConfigure.getAppContext()));
                HashMap<String, String> paramsMap = SHMAuxiliaryUtils.buildPlatformParams(LOGIN_TYPE, data);
                SHMLoginHandler loginHandler = new SHMLoginHandler(SHMPlatformMedia.QQ, paramsMap, listener);
                // Passing false allows a 200006 reply to trigger passport third-party login and
                // then a retry.
                loginHandler.loginWithRetryFlag(owner, false);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                SHMLoginResultUtils.notifyError(SHMPlatformMedia.QQ, throwable, listener);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                // Cancellation is reported separately from failure.
                SHMLoginResultUtils.notifyCancel(SHMPlatformMedia.QQ, listener);
            }
        });
    }
}
