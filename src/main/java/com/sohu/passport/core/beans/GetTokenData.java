/*
 * Parses a token response into a PassportToken. On failure the token stays null, and on success a
 * missing token key throws.
 */
package com.sohu.passport.core.beans;

import response.BaseData;

import java.io.Serializable;

public class GetTokenData extends BaseData implements Serializable {

    public GetTokenData(String jsonStr) throws Exception {
        super(jsonStr);
        data = new PassportToken();

        if (!isSuccessful() || jsonObj == null) return;
        ((PassportToken) data).token = jsonObj.getString("token");
    }

    public static class PassportToken implements Serializable {
        public String token;
    }
}
