/*
 * Persists the logged-in user through SPUtils under two keys: the user as JSON and the login
 * platform as a lowercase name. getUserMedia and mediaToString convert between the eight named
 * platforms and those names; any other platform is stored as an empty string and read back as
 * UNKNOWN. An empty stored string means no user, which is how clearUserCache logs out.
 */
package com.sohu.login.utils;

import android.text.TextUtils;

import com.core.utils.SPUtils;
import com.live.common.bean.login.SHMUserInfo;
import com.sohu.login.open.configure.SHMPlatformMedia;

public class SHMUFUtils {
    private static final String USER_INFO_KEY = "key_shm_login_user_info";
    private static final String USER_TYPE_KEY = "key_shm_login_user_type";

    public static void clearUserCache() {
        SPUtils.put2(USER_TYPE_KEY, "");
        SPUtils.put2(USER_INFO_KEY, "");
    }

    /**
     * 获取头像地址
     */
    public static String getAvatar() {
        // Returns an empty string only when no user is cached; otherwise it returns the field
        // itself, which may be null.
        String avatar = "";
        SHMUserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            avatar = userInfo.avatar;
        }
        return avatar;
    }

    /**
     * 获取RefreshToken
     */
    public static String getRefreshToken() {
        // Same rule as getAvatar: the empty string appears only when no user is cached.
        String refreshToken = "";
        SHMUserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            refreshToken = userInfo.refresh_token;
        }
        return refreshToken;
    }

    /**
     *  获取用户登录平台
     */
    public static SHMPlatformMedia getUserMedia(){
        SHMPlatformMedia media;
        switch (SPUtils.getString2(USER_TYPE_KEY,"")){
            case "wechat":
                media = SHMPlatformMedia.WECHAT;
                break;
            case "sina":
                media = SHMPlatformMedia.SINA;
                break;
            case "qq":
                media = SHMPlatformMedia.QQ;
                break;
            case "quick_cu":
                media = SHMPlatformMedia.QUICK_CU;
                break;
            case "quick_ct":
                media = SHMPlatformMedia.QUICK_CT;
                break;
            case "quick_cm":
                media = SHMPlatformMedia.QUICK_CM;
                break;
            case "account":
                media = SHMPlatformMedia.ACCOUNT;
                break;
            case "sms":
                media = SHMPlatformMedia.SMS;
                break;
            default:
                media = SHMPlatformMedia.UNKNOWN;
                break;
        }
        return media;
    }
    private static String mediaToString(SHMPlatformMedia media){
        String type;
        switch (media){
            case SMS:
                type = "sms";
                break;
            case WECHAT:
                type = "wechat";
                break;
            case QQ:
                type = "qq";
                break;
            case SINA:
                type = "sina";
                break;
            case ACCOUNT:
                type = "account";
                break;
            case QUICK_CM:
                type = "quick_cm";
                break;
            case QUICK_CT:
                type = "quick_ct";
                break;
            case QUICK_CU:
                type = "quick_cu";
                break;
            default:
                type = "";
                break;
        }
        return type;
    }

    /**
     * 获取当前登录的用户信息
     */
    public static SHMUserInfo getUserInfo() {
        // Both a missing key and the empty string written by clearUserCache or saveUserInfo(null)
        // count as no user.
        String userJson = SPUtils.getString2(USER_INFO_KEY, "");
        if (TextUtils.isEmpty(userJson)){
            return null;
        } else {
            return SHMUserInfo.create(userJson);
        }
    }

    /**
     * 保存当前登录的用户信息
     */
    public static void saveUserInfo(SHMPlatformMedia media,SHMUserInfo userInfo) {
        if (userInfo != null) {
            // A null media leaves the previously stored platform in place, and mediaToString is
            // not reached with null, where its switch would throw.
            if (media != null) {
                SPUtils.put2(USER_TYPE_KEY,mediaToString(media));
            }
            SPUtils.put2(USER_INFO_KEY, userInfo.toJson());
        } else {
            SPUtils.put2(USER_INFO_KEY, "");
        }
    }
}
