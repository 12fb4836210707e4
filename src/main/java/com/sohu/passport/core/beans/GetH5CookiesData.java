/*
 * Parses the login cookie values for web pages into a PassportCookie, which WebViewActivity writes
 * into the WebView's cookie store.
 */
package com.sohu.passport.core.beans;

import response.BaseData;

import java.io.Serializable;

public class GetH5CookiesData extends BaseData<GetH5CookiesData.PassportCookie> implements Serializable {

    public GetH5CookiesData(String jsonStr) throws Exception {
        super(jsonStr);
        data = new PassportCookie();

        // The typed BaseData lets data be filled without casts. passport, ppinf, pprdig and ppsmu
        // are required, while ppok falls back to "" via optString.
        if (!isSuccessful() || jsonObj == null) return;

        data.passport = jsonObj.getString("passport");
        data.ppinf = jsonObj.getString("ppinf");
        data.ppok = jsonObj.optString("ppok");
        data.pprdig = jsonObj.getString("pprdig");
        data.ppsmu = jsonObj.getString("ppsmu");
    }

    public static class PassportCookie implements Serializable{

        /**
         * These names match the literals WebViewActivity writes; gidinf and sstoken take their
         * values from the gid and the token, not from this response.
         */
        public static final String COOKIE_KEY_GID = "gidinf";
        public static final String COOKIE_KEY_SSTOKEN = "sstoken";
        public static final String COOKIE_KEY_PPINF = "ppinf";
        public static final String COOKIE_KEY_PPOK = "ppok";
        public static final String COOKIE_KEY_PPRDIG = "pprdig";
        public static final String COOKIE_KEY_PPSMU = "ppsmu";

        public String passport;

        public String ppinf;
        public String ppok;
        public String pprdig;
        public String ppsmu;
    }
}
