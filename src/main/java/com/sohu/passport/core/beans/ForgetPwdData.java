/*
 * Parses a forgotten-password response into the account passport and the SecMob mobile string.
 */
package com.sohu.passport.core.beans;

import response.BaseData;

import java.io.Serializable;

public class ForgetPwdData extends BaseData implements Serializable {

    public ForgetPwdData(String jsonStr) throws Exception {
        super(jsonStr);

        // On failure, callers get a ForgetPwd with null fields. On success both keys are required,
        // and getString throws if either is absent.
        data = new ForgetPwd();

        if (!isSuccessful() || jsonObj == null) return;

        ((ForgetPwd) data).passport = jsonObj.getString("passport");
        ((ForgetPwd) data).secMobile = jsonObj.getString("SecMob");

    }

    public static class ForgetPwd implements Serializable {
        public String passport;
        public String secMobile;
    }
}
