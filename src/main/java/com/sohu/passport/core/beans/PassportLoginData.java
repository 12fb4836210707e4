/*
 * Parses a login response into a PassportLoginBean and records the signed-in passport in a static
 * field shared across the process. The synchronized static accessors let any thread read or
 * replace that value. Each successful parse overwrites it with the newest login.
 */
package com.sohu.passport.core.beans;

import response.BaseData;

import java.io.Serializable;

public class PassportLoginData extends BaseData<PassportLoginData.PassportLoginBean> implements Serializable {

    public static synchronized String getPassport() {
        return passport;
    }

    public static synchronized void setPassport(String passport) {
        PassportLoginData.passport = passport;
    }

    /**
     * Stays null until a successful login is parsed or setPassport is called.
     */
    private static String passport;

    public PassportLoginData(String jsonStr) throws Exception {
        super(jsonStr);

        data = new PassportLoginBean();

        if (!isSuccessful() || jsonObj == null) return;

        // passport is required, so a successful response without it throws. The other fields
        // default to "", 0 or false when absent.
        data.passport = jsonObj.getString("passport");
        data.appSessionToken = jsonObj.optString("appSessionToken");
        data.avator = jsonObj.optString("avator");
        data.nick = jsonObj.optString("nick");
        data.sex = jsonObj.optInt("sex");
        data.needSetPwd = jsonObj.optBoolean("needSetPwd");
        data.exp180 = jsonObj.optBoolean("exp180");

        // Reached only for a successful response, so failed logins leave the stored passport
        // unchanged.
        setPassport(data.passport);

    }

    public static class PassportLoginBean implements Serializable {
        public String passport;
        public String appSessionToken;
        public String avator;
        public String nick;
        public int sex;
        public boolean needSetPwd;
        public boolean exp180;

        @Override
        public String toString() {
            return "PassportLoginBean{" +
                    "passport='" + passport + '\'' +
                    ", appSessionToken='" + appSessionToken + '\'' +
                    ", avator='" + avator + '\'' +
                    ", nick='" + nick + '\'' +
                    ", sex=" + sex +
                    ", needSetPwd=" + needSetPwd +
                    ", exp180=" + exp180 +
                    '}';
        }
    }

    /**
     * Includes status, message and the raw jsonObj inherited from BaseData alongside the parsed
     * bean.
     */
    @Override
    public String toString() {
        return "PassportLoginData{" +
                "data=" + data +
                ", status=" + status +
                ", message='" + message + '\'' +
                ", jsonObj=" + jsonObj +
                '}';
    }


}
