/*
 * Parses a JSON response into a Userinfo holder: the BaseData constructor takes the raw JSON, then
 * the four profile fields are copied out only when the response is successful and jsonObj is
 * present.
 */
package com.sohu.passport.core.beans;

import response.BaseData;

import java.io.Serializable;

import org.json.JSONObject;

public class UserinfoData extends BaseData implements Serializable {

    public UserinfoData(String json) throws Exception {
        super(json);

        // data is always assigned, so a failed response still gives a Userinfo whose fields are
        // all null.
        data = new Userinfo();
        // A missing key makes getString or getBoolean throw, which fails the whole constructor.
        if (isSuccessful() && jsonObj != null) {
            ((Userinfo) data).avator = jsonObj.getString("avator");
            ((Userinfo) data).mobile = jsonObj.getString("mobile");
            ((Userinfo) data).nick = jsonObj.getString("nick");
            ((Userinfo) data).otherType = jsonObj.getBoolean("otherType");
        }
    }

    public static class Userinfo implements Serializable {
        public String nick;
        public String mobile;
        public String avator;
        public Boolean otherType;
    }
}
