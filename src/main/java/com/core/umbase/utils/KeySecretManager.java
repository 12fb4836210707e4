/*
 * Caches, in static fields, the app keys and third-party ids that UMKeySecretUtil decrypts from
 * its package-bound tokens, plus one redirect URL read from manifest meta-data. Each getter does
 * the work on its first call and returns the stored value afterwards, so the Context matters only
 * until a value is stored. A failed lookup is printed and leaves the field as it was, so the
 * getter returns null and tries again on the next call. Each decrypting call also rewrites
 * UMKeySecretUtil's shared aesKeySource field.
 */
package com.core.umbase.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class KeySecretManager {

    //appKey
    private static String appKey;
    //appSecret
    private static String appSecret;
    //渠道Key
    private static String channelKey;

    //微博key
    private static String weiboKey;
    //qq appid
    private static String qqAppId;

    //微信 appid
    private static String wechatAppId;

    private static String secretSuffix;

    /**
     * Holds only the part of the decrypted push id before its first underscore.
     */
    private static String pushAppId;

    /**
     * Meta-data name that getRedirectUrl looks up in the application's manifest entry.
     */
    private static final String SINA_REDIRECT_URL_KEY = "SINA_APP_REDIRECT_URL";
    private static String redirectUrl;
    private static String sinaKey;
    private static String tencentKey;
    private static String tencentSecret;

    private static String sinaAppId;

    /**
     * Unlike the other getters, an empty string also counts as not loaded here, so an empty
     * decrypt result is fetched again on the next call.
     */
    public static String getAppSecret(Context context) {
        if (appSecret == null || TextUtils.isEmpty(appSecret)) {
            try {
                appSecret = UMKeySecretUtil.decryptAppSecret(context);
            } catch (PackageManager.NameNotFoundException e) {
                // NameNotFoundException is handled like any other exception: it is printed and the
                // current null or empty value is returned.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appSecret;
    }

    /**
     * Follows the same empty-string retry rule as getAppSecret.
     */
    public static String getAppKey(Context context) {
        if (appKey == null || TextUtils.isEmpty(appKey)) {
            try {
                appKey = UMKeySecretUtil.decryptAppKey(context);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appKey;
    }

    /**
     * Only null triggers a decrypt here and in the getters below, so once any value, even an empty
     * one, is stored, it is returned without decrypting again.
     */
    public static String getChannelKey(Context context) {
        if (channelKey == null) {
            try {
                channelKey = UMKeySecretUtil.decryptChannelKey(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return channelKey;
    }

    public static String getWeiboKey(Context context) {
        if (weiboKey == null) {
            try {
                weiboKey = UMKeySecretUtil.decryptWeiboKey(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return weiboKey;
    }

    public static String getQqAppId(Context context) {
        if (qqAppId == null) {
            try {
                qqAppId = UMKeySecretUtil.decryptQqAppId(context);
            } catch (Exception e) {
                new StringBuilder().append("getQQAppId异常：").append(e.getMessage());
                e.printStackTrace();
            }
        }
        return qqAppId;
    }

    public static String getWechatAppId(Context context) {
        if (wechatAppId == null) {
            try {
                wechatAppId = UMKeySecretUtil.decryptWechatAppId(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return wechatAppId;
    }

    public static String getSecretSuffix(Context context) {
        if (secretSuffix == null) {
            try {
                // A literal "5" is appended before caching, so a decrypted "abc" is stored and
                // returned as "abc5"; if decryption throws, nothing is appended and null is
                // returned.
                secretSuffix = UMKeySecretUtil.decryptSecretSuffix(context) + "5";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return secretSuffix;
    }

    /**
     * Reads the meta-data value directly, with no decryption. getString gives null when the key is
     * absent, which leaves the field null so the lookup runs again next time. Only
     * NameNotFoundException is caught here; other exceptions reach the caller.
     */
    public static String getRedirectUrl(Context context){
        if (redirectUrl==null){
            try {
                redirectUrl = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA).metaData
                        .getString(SINA_REDIRECT_URL_KEY);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return redirectUrl;
    }

    public static String getSinaAppKey(Context context){
        if (sinaKey == null) {
            try {
                sinaKey = UMKeySecretUtil.decryptSinaAppKey(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sinaKey;
    }

    public static String getTencentKey(Context context){
        if (tencentKey == null) {
            try {
                tencentKey = UMKeySecretUtil.decryptTencentKey(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tencentKey;
    }

    public static String getTencentSecret(Context context){
        if (tencentSecret == null) {
            try {
                tencentSecret = UMKeySecretUtil.decryptTencentSecret(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tencentSecret;
    }

    public static String getSinaAppId(Context context) {
        if (sinaAppId == null) {
            try {
                // The decrypted value is split on underscores and only the first piece is kept,
                // e.g. "123_xyz" gives "123", and a value with no underscore is kept whole.
                String sinaAppIdMd5 = UMKeySecretUtil.decryptSinaAppId(context);
                if (sinaAppIdMd5 != null && !TextUtils.isEmpty(sinaAppIdMd5)) {
                    String[] appIds = sinaAppIdMd5.split("_");
                    // split drops trailing empty pieces, so a value made only of underscores such
                    // as "__" yields an empty array and the field stays null; a leading
                    // underscore, as in "_9", gives an empty first piece that is cached.
                    if (appIds.length > 0) {
                        sinaAppId = appIds[0];
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sinaAppId;
    }

    /**
     * Applies the same first-piece-before-underscore rule as getSinaAppId to the decrypted push
     * id.
     */
    public static String getPushAppId(Context context) {
        if (pushAppId == null) {
            try {
                String rawPushAppId = UMKeySecretUtil.decryptPushAppId(context);
                if (rawPushAppId != null && !TextUtils.isEmpty(rawPushAppId)) {
                    String[] pushAppIds = rawPushAppId.split("_");
                    if (pushAppIds.length > 0) {
                        pushAppId = pushAppIds[0];
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return pushAppId;
    }
}
