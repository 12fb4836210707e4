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
 * 登录授权处理类 —— 新浪微博登录
 */
public class SinaSSOHandler extends SHMSSOHandler {

    private final static String LOGIN_TYPE = "2";

    /**
     * Gets Weibo user info through the share SDK and forwards it to the app login API.
     */
    @Override
    public void authorize(final LifecycleOwner owner, final SHMAuthorListener listener) {
        if (listener == null) return;
        // A missing API or activity is reported as a failure.
        if (loginApi == null || loginApi.get() == null) {
            SHMLoginResultUtils.notifyError(SHMPlatformMedia.SINA
                    , new Throwable("缺少参数，SHMLoginAPI为null"), listener);
            return;
        }
        SHMLoginAPI loginAPI = loginApi.get();
        if (loginAPI == null || loginAPI.getActivity() == null || loginAPI.getActivity().get() == null) {
            SHMLoginResultUtils.notifyError(SHMPlatformMedia.SINA, new Throwable("Activity为null"), listener);
            return;
        }
        Activity activity = loginAPI.getActivity().get();
        UMShareConfig shareConfig = new UMShareConfig();
        // This asks for authorization while fetching user info, so the returned map includes
        // tokens.
        shareConfig.isNeedAuthOnGetUserInfo(true);
        UMShareAPI umShareApi = UMShareAPI.get(loginAPI.getActivity().get());
        umShareApi.setShareConfig(shareConfig);
        umShareApi.getPlatformInfo(activity, SHARE_MEDIA.SINA, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> data) {
                // Weibo returns uid, and it is copied to openId because requestPassportLogin reads
                // openId.
                data.put("openId", data.get("uid"));
                data.put("platform", "sina");
                // platform and appKey are read back by requestPassportLogin for passport
                // third-party login.
                data.put("appKey", KeySecretManager.getSinaAppKey(SHMLoginConfigure.getAppContext()));
                HashMap<String, String> paramsMap = SHMAuxiliaryUtils.buildPlatformParams(LOGIN_TYPE, data);
                SHMLoginHandler loginHandler = new SHMLoginHandler(SHMPlatformMedia.SINA, paramsMap, listener);
                // false allows a 200006 reply to go through passport third-party login and a
                // retry.
                loginHandler.loginWithRetryFlag(owner, false);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                SHMLoginResultUtils.notifyError(SHMPlatformMedia.SINA, throwable, listener);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                SHMLoginResultUtils.notifyCancel(SHMPlatformMedia.SINA, listener);
            }
        });
    }
}
