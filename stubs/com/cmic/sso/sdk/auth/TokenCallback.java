// Stand-in for China Mobile's one-tap sign-in result callback: receives the result JSON.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenCallback {
    void onGetTokenComplete(JSONObject result);
}
