// Stand-in for China Mobile's one-tap sign-in SDK: no operator sign-in service is reachable, so it knows no operator and answers every number or token request with "not available"; nothing logs anyone in.
package com.cmic.sso.sdk.auth;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
    /** The result code of an unavailable service; it is not the success code, and it parses as an integer. */
    private static final String RESULT_UNAVAILABLE = "-1";
    private static AuthnHelper instance;

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    /** Null: no operator was detected. */
    public JSONObject getOperatorInfo(Context context) {
        return null;
    }

    public void getPhoneInfo(String appId, String appKey, TokenCallback callback) {
        callback.onGetTokenComplete(unavailable());
    }

    public void loginAuth(String appId, String appKey, TokenCallback callback) {
        callback.onGetTokenComplete(unavailable());
    }

    private static JSONObject unavailable() {
        try {
            return new JSONObject().put("resultCode", RESULT_UNAVAILABLE).put("desc", "one-tap sign-in is not available");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
