/*
 * Stores one user's tokens, profile strings, a type code and the ppinf, pprdig and ppsmu strings
 * as a single Serializable record. toJson writes the fields to a flat JSON object, putting an
 * empty string wherever a value is null or empty. create parses that text back with opt getters,
 * so a missing key becomes an empty string, or 1 for userType. clone builds a new instance that
 * shares the same String references, which is enough because Strings are immutable.
 */
package com.live.common.bean.login;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SHMUserInfo implements Serializable {
    private static final long serialVersionUID = -68497947710L;
    /**
     * The userType value that SHMUserInfoUtils.isMpUser checks for; the default of 1, both on the
     * field and in create, never matches it.
     */
    public static final int TYPE_MP = 0;

    public int userType = 1;
    public String access_token;
    public String refresh_token;
    public String avatar;
    public String nickname;
    public String introduction;
    public String userId;
    public String expires_in;
    public String passport = "";
    public String appSessionToken = "";


    public String ppinf = "";
    public String pprdig = "";
    public String ppsmu = "";

    /**
     * Returns null only for null or empty input; any other input yields an instance. If the text
     * is not valid JSON, the JSONObject constructor throws and the exception is printed. The
     * returned object then keeps its field defaults: userType 1, null tokens and profile strings,
     * and empty passport, appSessionToken and pp strings.
     */
    public static SHMUserInfo create(String json) {
        if (!TextUtils.isEmpty(json)) {
            SHMUserInfo userInfo = new SHMUserInfo();
            try {
                JSONObject jsonObject = new JSONObject(json);
                // optInt also converts numeric strings, so a value of "0" still yields TYPE_MP,
                // while a missing or non-numeric value yields 1.
                userInfo.userType = jsonObject.optInt("userType", 1);
                userInfo.access_token = jsonObject.optString("access_token", "");
                userInfo.refresh_token = jsonObject.optString("refresh_token", "");
                userInfo.avatar = jsonObject.optString("avatar", "");
                userInfo.nickname = jsonObject.optString("nickname", "");
                // The introduction key written by toJson() is read back here.
                userInfo.introduction = jsonObject.optString("introduction", "");
                userInfo.userId = jsonObject.optString("userId", "");
                userInfo.expires_in = jsonObject.optString("expires_in", "");
                userInfo.passport = jsonObject.optString("passport", "");
                userInfo.appSessionToken = jsonObject.optString("appSessionToken", "");
                userInfo.ppinf = jsonObject.optString("ppinf", "");
                userInfo.pprdig = jsonObject.optString("pprdig", "");
                userInfo.ppsmu = jsonObject.optString("ppsmu", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return userInfo;
        }
        return null;
    }

    /**
     * Maps null and empty to "" so toJson always writes a string value, because JSONObject.put
     * with a null value removes the key instead of storing it.
     */
    private String verify(String info) {
        if (!TextUtils.isEmpty(info)) {
            return info;
        }
        return "";
    }

    /**
     * put throws only for a null name or a non-finite number, and neither can arise with these
     * constant keys and these string and int values.
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userType", userType);
            jsonObject.put("access_token", verify(access_token));
            jsonObject.put("refresh_token", verify(refresh_token));
            jsonObject.put("avatar", verify(avatar));
            jsonObject.put("nickname", verify(nickname));
            jsonObject.put("introduction", verify(introduction));
            jsonObject.put("userId", verify(userId));
            jsonObject.put("expires_in", verify(expires_in));
            jsonObject.put("passport", verify(passport));
            jsonObject.put("appSessionToken", verify(appSessionToken));
            jsonObject.put("ppinf", verify(ppinf));
            jsonObject.put("pprdig", verify(pprdig));
            jsonObject.put("ppsmu", verify(ppsmu));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    @Override
    public SHMUserInfo clone() {
        SHMUserInfo userInfo = new SHMUserInfo();
        userInfo.userType = userType;
        userInfo.access_token = access_token;
        userInfo.refresh_token = refresh_token;
        userInfo.avatar = avatar;
        userInfo.nickname = nickname;
        userInfo.userId = userId;
        userInfo.expires_in = expires_in;
        userInfo.passport = passport;
        userInfo.appSessionToken = appSessionToken;

        userInfo.ppinf = ppinf;
        userInfo.pprdig = pprdig;
        userInfo.ppsmu = ppsmu;
        return userInfo;
    }
}
