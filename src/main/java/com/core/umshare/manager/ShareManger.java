/*
 * Registers keys for WeChat, QQ/QZone and Sina Weibo with Umeng's PlatformConfig, all read from
 * KeySecretManager, and sets each platform's file-provider authority. It also marks QQ permission
 * as granted. Configuration happens before UMShareAPI.get(context), and a null context skips
 * everything.
 */
package com.core.umshare.manager;

import android.content.Context;

import com.core.umbase.utils.KeySecretManager;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

public class ShareManger {

    public static void initPlatforms(Context context) {
        if (context == null) return;
        PlatformConfig.setWeixin(KeySecretManager.getTencentKey(context), KeySecretManager.getTencentSecret(context));
        PlatformConfig.setWXFileProvider("com.sohu.mobile.fileprovider");
        PlatformConfig.setQQZone(KeySecretManager.getQqAppId(context), KeySecretManager.getWechatAppId(context));
        PlatformConfig.setQQFileProvider("com.sohu.mobile.fileprovider");
        PlatformConfig.setSinaWeibo(KeySecretManager.getSecretSuffix(context), KeySecretManager.getSinaAppKey(context), KeySecretManager.getRedirectUrl(context));
        PlatformConfig.setSinaFileProvider("com.sohu.mobile.fileprovider");
        Tencent.setIsPermissionGranted(true);
        UMShareAPI.get(context);
    }
}
