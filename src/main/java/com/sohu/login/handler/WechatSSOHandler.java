/*
 * Runs WeChat login in two stages. First it asks the Umeng UMShareAPI for the user's WeChat
 * platform info, using the Activity reached through the inherited weakly held loginApi. Then it
 * turns the returned map into open-login parameters for SHMLoginHandler, which performs the server
 * login. setLoginApi must be called before authorize, or the listener receives an error; SDK
 * errors and cancels are reported to the same listener.
 */
package com.sohu.login.handler;

import android.app.Activity;
import android.content.Context;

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

import java.util.Map;

public class WechatSSOHandler extends SHMSSOHandler {
    /**
     * Fixed code passed as the first argument of buildOpenLoginParams, alongside the SDK's user
     * map.
     */
    private static final String WECHAT_CODE = "9";

    /**
     * 微信授权登录
     */
    @Override
    public void authorize(LifecycleOwner owner, SHMAuthorListener listener) {
        // With no listener there is nobody to report to, so nothing happens, not even
        // authorization.
        if (listener == null) return;

        // Both the reference and what it points to are checked, because the API is held weakly and
        // may have been cleared by clearLoginApi or collected.
        if (loginApi == null || loginApi.get() == null) {
            SHMLoginResultUtils.notifyError(SHMPlatformMedia.WECHAT, new Throwable("缺少参数，SHMLoginAPI为null"), listener);
            return;
        }

        SHMLoginAPI loginAPI = loginApi.get();
        if (loginAPI == null || loginAPI.getActivity() == null || loginAPI.getActivity().get() == null) {
            SHMLoginResultUtils.notifyError(SHMPlatformMedia.WECHAT, new Throwable("Activity为null"), listener);
            return;
        }

        Activity activity = loginAPI.getActivity().get();
        UMShareConfig config = new UMShareConfig();
        // Makes getPlatformInfo also go through WeChat authorization rather than only reading user
        // info.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI shareAPI = UMShareAPI.get((Context) loginAPI.getActivity().get());
        shareAPI.setShareConfig(config);
        shareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The SDK's result map is extended in place with the platform name and app key
                // before it becomes login parameters.
                map.put("platform", "wechat");
                map.put("appKey", KeySecretManager.getTencentKey(SHMLoginConfigure.getAppContext()));

                SHMLoginHandler loginHandler = new SHMLoginHandler(SHMPlatformMedia.WECHAT,
                        SHMAuxiliaryUtils.buildOpenLoginParams(WECHAT_CODE, map), listener);
                loginHandler.loginWithRetryFlag(owner, false);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                SHMLoginResultUtils.notifyError(SHMPlatformMedia.WECHAT, throwable, listener);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                SHMLoginResultUtils.notifyCancel(SHMPlatformMedia.WECHAT, listener);
            }
        });
    }

}
