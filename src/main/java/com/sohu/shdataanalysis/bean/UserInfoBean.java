/*
 * Carries a user id, passport and optional extra fields, and flattens them into one JSON object
 * for reporting.
 */
package com.sohu.shdataanalysis.bean;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 描述：用户信息
 *
 */

public class UserInfoBean {
    public String userId;
    public String passport;
    public JSONObject extra;

    /**
     * @param userId: 用户id
     * @param passport: 用户passport
     * @param extra: 扩展字段. 可为null
     */
    public UserInfoBean(String userId, String passport, JSONObject extra) {
        this.userId = userId;
        this.passport = passport;
        this.extra = extra;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", userId);
            json.put("passport", passport);
            if (extra != null) {
                // Extra keys are copied to the top level, so an extra named user_id or passport
                // replaces that value.
                Iterator<String> iterator = extra.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    json.put(key, extra.get(key));
                }
            }
        } catch (JSONException e) {
            // Any JSONException yields an empty object rather than a partly filled one.
            e.printStackTrace();
            return new JSONObject();
        }
        return json;
    }

}
