/*
 * Parses account security info into the creMobile and secMobile strings and wxNick.
 */
package com.sohu.passport.core.beans;

import response.BaseData;

import java.io.Serializable;

public class SecurityInfoData extends BaseData implements Serializable {

    public SecurityInfoData(String jsonStr) throws Exception {
        super(jsonStr);

        data = new PassportSecurityInfo();

        // All three fields use optString, so absent keys become "" instead of throwing; on failure
        // the fields stay null.
        if (!isSuccessful() || jsonObj == null) return;

        ((PassportSecurityInfo) data).creMobile = jsonObj.optString("creMobile");
        ((PassportSecurityInfo) data).secMobile = jsonObj.optString("secMobile");
        ((PassportSecurityInfo) data).wxNick = jsonObj.optString("wxNick");

    }

    public static class PassportSecurityInfo implements Serializable {
        public String creMobile;
        public String secMobile;
        public String wxNick;
    }
}
