/*
 * Keeps the current login in preferences as the JSON text produced by SHMUserInfo.toJson and reads
 * it back through static helpers. Every getter reads and parses the stored string again, so
 * nothing is cached and each call sees the last saved value. When no login is stored, the helpers
 * return null, an empty string or a type of 1. saveUserInfo and clearUserInfo also pass the user
 * id and passport, or blanks, to CommonConfigureManager and SHEventConfigure, and clearUserInfo
 * then posts a logged-out event on the default EventBus.
 */
package com.live.common.bean.login;

import android.text.TextUtils;

import com.core.utils.SPUtils;
import com.live.common.constant.EventConsts;
import com.sohu.shdataanalysis.bean.UserInfoBean;
import com.sohu.shdataanalysis.pub.CommonConfigureManager;
import com.sohu.shdataanalysis.pub.SHEventConfigure;

import org.greenrobot.eventbus.EventBus;

public class SHMUserInfoUtils {

    /**
     * Preference key that holds the serialized user; an empty value stored under it is treated as
     * logged out.
     */
    private static final String KEY_USER_INFO = "sohu_login_open_user_info";

    /**
     * Returns null when nothing, or an empty string, is stored. A non-empty string that cannot be
     * parsed still gives a non-null SHMUserInfo with default fields, because create returns null
     * only for empty input.
     */
    public static SHMUserInfo getUserInfo() {
        String json = SPUtils.getString2(KEY_USER_INFO, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return SHMUserInfo.create(json);
    }

    public static boolean isSSOUser() {
        return false;
    }

    /**
     * True only when a user is stored, its userType equals TYPE_MP (0) and all three pp strings
     * are non-empty. For example, userType 0 with an empty ppsmu gives false.
     */
    public static boolean isMpUser() {
        SHMUserInfo userInfo = getUserInfo();
        if (userInfo != null &&
                userInfo.userType == SHMUserInfo.TYPE_MP &&
                !TextUtils.isEmpty(userInfo.ppinf) &&
                !TextUtils.isEmpty(userInfo.pprdig) &&
                !TextUtils.isEmpty(userInfo.ppsmu)) {
            return true;
        }

        return false;
    }

    /**
     * Logged in means only that a non-empty string is stored; the tokens inside it are not
     * checked.
     */
    public static boolean isLogin() {
        SHMUserInfo userInfo = getUserInfo();
        return userInfo != null;
    }

    public static int getUserType() {
        SHMUserInfo userInfo = getUserInfo();
        // Falls back to 1 when no user is stored, the same default that SHMUserInfo uses.
        return userInfo == null ? 1 : userInfo.userType;
    }

    public static String getPassport() {
        SHMUserInfo userInfo = getUserInfo();
        return userInfo == null ? "" : userInfo.passport;
    }

    /**
     * Can return null rather than "" if the stored text failed to parse, since access_token has no
     * initializer.
     */
    public static String getAccessToken() {
        SHMUserInfo userInfo = getUserInfo();
        return userInfo == null ? "" : userInfo.access_token;
    }

    public static String getRefreshToken() {
        SHMUserInfo userInfo = getUserInfo();
        return userInfo == null ? "" : userInfo.refresh_token;
    }

    public static String getAvatar() {
        SHMUserInfo userInfo = getUserInfo();
        return userInfo == null ? "" : userInfo.avatar;
    }

    public static String getUserId() {
        SHMUserInfo userInfo = getUserInfo();
        return userInfo == null ? "" : userInfo.userId;
    }

    public static String getPPINF() {
        SHMUserInfo userInfo = getUserInfo();
        return userInfo == null ? "" : userInfo.ppinf;
    }

    public static String getPPRDIG() {
        SHMUserInfo userInfo = getUserInfo();
        return userInfo == null ? "" : userInfo.pprdig;
    }

    public static String getPPSMU() {
        SHMUserInfo userInfo = getUserInfo();
        return userInfo == null ? "" : userInfo.ppsmu;
    }

    public static String getSohuAccountId() {
        return "";
    }

    /**
     * toJson always returns at least an object literal, so only a null user reaches the else
     * branch. For a non-null user the steps run in this order: set the clearable value to the user
     * id, pass the id and passport to SHEventConfigure, then save the JSON. The null branch blanks
     * the key and both configurations, but unlike clearUserInfo it posts no LoginStatusEvent.
     */
    public static void saveUserInfo(SHMUserInfo userInfo) {
        if (userInfo != null && !TextUtils.isEmpty(userInfo.toJson())) {
            CommonConfigureManager.setClearableValue(userInfo.userId);
            SHEventConfigure.saveUserInfo(new UserInfoBean(userInfo.userId, userInfo.passport, null));
            SPUtils.put2(KEY_USER_INFO, userInfo.toJson());
        } else {
            SPUtils.put2(KEY_USER_INFO, "");
            CommonConfigureManager.resetClearableValue();
            SHEventConfigure.saveUserInfo(new UserInfoBean("", "", null));
        }
    }

    /**
     * Repeats the clearing steps of saveUserInfo(null), then posts a LoginStatusEvent with
     * loggedIn set to false so that subscribers can react to the logout.
     */
    public static void clearUserInfo() {
        SPUtils.put2(KEY_USER_INFO, "");
        CommonConfigureManager.resetClearableValue();
        SHEventConfigure.saveUserInfo(new UserInfoBean("", "", null));
        EventConsts.LoginStatusEvent event = new EventConsts.LoginStatusEvent();
        event.loggedIn = false;
        EventBus.getDefault().post(event);
    }
}
