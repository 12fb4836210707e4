/*
 * Parses a logout response into the expireTime and optToken strings.
 */
package com.sohu.passport.core.beans;

import response.BaseData;

import java.io.Serializable;

public class PassportLogoutData extends BaseData implements Serializable {


    public PassportLogoutData(String jsonStr) throws Exception {
        super(jsonStr);

        // A bean with null fields is left on failure. On success both keys are required, and
        // getString throws without them.
        data = new PassportLogoutBean();

        if (!isSuccessful() || jsonObj == null) return;

        ((PassportLogoutBean) data).expireTime = jsonObj.getString("expireTime");
        ((PassportLogoutBean) data).optToken = jsonObj.getString("optToken");

    }

    public static class PassportLogoutBean implements Serializable {
        public String expireTime;
        public String optToken;
    }
}
