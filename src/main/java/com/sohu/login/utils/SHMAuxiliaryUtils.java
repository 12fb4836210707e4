/*
 * Builds the string parameter maps sent with login requests, converts login results into
 * SHMUserInfo, and makes two kinds of random identifier. The three build*Params methods all start
 * with a fixed appId, device "ANDROID" and loginSide, then add their own fields. Each then tries
 * to append a gid from PassportSDKUtil; if that throws GidException, the map is returned without a
 * gid key. buildOpenLoginParams instead copies its values out of a map the caller supplies and
 * adds no gid.
 */
package com.sohu.login.utils;

import android.text.TextUtils;

import com.live.common.bean.login.SHMUserInfo;
import com.sohu.login.bean.SHMLoginBean;
import com.sohu.login.open.SHMLoginConfigure;
import com.sohu.passport.exception.GidException;
import com.sohu.passport.sdk.PassportSDKUtil;
import com.sohu.shdataanalysis.utils.LogPrintUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class SHMAuxiliaryUtils {

    /**
     * @param phone          短信验证手机号
     * @param phoneCaptcha   短信验证码
     */
    public static HashMap<String, String> buildPhoneCaptchaParams(String platform, String phone,
                                                                  String phoneCaptcha, String phoneCaptchaId, String imageCaptcha) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("appId", "YOUR_APP_ID");
        map.put("device", "ANDROID");
        map.put("loginSide", platform);
        map.put("phone", phone);//手机号
        map.put("captchaCode", phoneCaptcha);//短信验证码
        // The phone captcha id goes under the "passport" key and the image captcha under
        // "appSessionToken", the same keys that buildPassportParams fills with session values.
        map.put("passport", phoneCaptchaId);
        map.put("appSessionToken", imageCaptcha);
        try {
            map.put("gid", PassportSDKUtil.getInstance().getGid(SHMLoginConfigure.getAppContext()));
        } catch (GidException e1) {
            LogPrintUtils.logDebug("获取 GID 失败 ----------------");
            e1.printStackTrace();
        }
        return map;
    }

    public static HashMap<String, String> buildPassportParams(String platform, String passport, String appSessionToken) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("appId", "YOUR_APP_ID");
        map.put("device", "ANDROID");
        map.put("loginSide", platform);
        map.put("passport", passport);
        map.put("appSessionToken", appSessionToken);
        try {
            map.put("gid", PassportSDKUtil.getInstance().getGid(SHMLoginConfigure.getAppContext()));
        } catch (GidException e1) {
            LogPrintUtils.logDebug("获取 GID 失败 ----------------");
            e1.printStackTrace();
        }
        return map;
    }

    public static HashMap<String, String> buildThirdPartyParams(String platform, String passport, String appSessionToken,
                                                                String openid, String accessToken) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("appId", "YOUR_APP_ID");
        map.put("device", "ANDROID");
        map.put("loginSide", platform);
        // openid is sent twice, as both openId and userId.
        map.put("openId", openid);
        map.put("userId", openid);
        map.put("accessToken", accessToken);
        map.put("passport", passport);
        map.put("appSessionToken", appSessionToken);
        try {
            map.put("gid", PassportSDKUtil.getInstance().getGid(SHMLoginConfigure.getAppContext()));
        } catch (GidException e1) {
            LogPrintUtils.logDebug("获取 GID 失败 ----------------");
            e1.printStackTrace();
        }
        return map;
    }

    public static HashMap<String, String> buildOpenLoginParams(String platform, Map<String, String> map) {
        HashMap<String, String> params = new HashMap<>();
        // A null input yields an empty map with none of the fixed keys.
        if (map != null) {
            String uid = map.get("uid");
            String openid = map.get("openid");
            // When openid is null or empty it falls back to uid; userId below still takes the raw
            // uid, which may itself be null.
            if (TextUtils.isEmpty(openid)) {
                openid = uid;
            }
            String accessToken = map.get("accessToken");
            String appKey = map.get("appKey");
            String platformTem = map.get("platform");

            params.put("appId", "YOUR_APP_ID");
            params.put("loginSide", platform);
            params.put("device", "ANDROID");
            params.put("openId", openid);
            params.put("accessToken", accessToken);
            params.put("userId", uid);
            params.put("appKey", appKey);
            params.put("platform", platformTem);
        }
        return params;
    }

    public static SHMUserInfo toUserInfo(SHMLoginBean info) {
        SHMUserInfo mInfo = new SHMUserInfo();
        // A null bean gives a blank SHMUserInfo rather than null; session fields such as passport
        // and the cookie values are not copied here.
        if (info != null) {
            mInfo.userType = info.userType;
            mInfo.access_token = info.access_token;
            mInfo.avatar = info.avatar;
            mInfo.expires_in = info.expires_in;
            mInfo.introduction = info.introduction;
            mInfo.nickname = info.nickname;
            mInfo.refresh_token = info.refresh_token;
            mInfo.userId = info.userId;
        }
        return mInfo;
    }

    public static String randomShortId() {
        // A random UUID without its hyphens is 32 hex characters; only the first 8 are returned.
        String id = UUID.randomUUID().toString().replaceAll("-", "");
        return id.substring(0, 8);
    }

    /**
     * @return 获取发送请求唯一标识
     */
    public static String generateSerialNumber() {
        String number = String.valueOf(System.currentTimeMillis());
        // With a 13-digit millisecond timestamp such as 1700000000123, dropping the first three
        // digits leaves 0000000123; ten digits from nextInt(9), each 0 to 8, are appended, giving
        // 20 characters.
        StringBuilder builder = new StringBuilder(number.substring(3));
        for (int i = 0; i < 10; i++) {
            builder.append(new Random().nextInt(9));
        }
        return builder.toString();
    }
}
