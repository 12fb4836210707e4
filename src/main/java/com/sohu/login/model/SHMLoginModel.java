/*
 * Issues the login, user-info and token-refresh requests through NetworkClient against the login
 * base URL. Each reply is parsed into its response class and delivered to the caller's listener,
 * tied to the owner's lifecycle. User info and refresh send the access token as given in the
 * Authorization header; login sends only the caller's params.
 */
package com.sohu.login.model;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.newer.net.NetworkClient;
import com.sohu.login.SHMLoginContacts;
import com.sohu.login.bean.response.SHMLoginResponse;
import com.sohu.login.bean.response.SHMUserInfoResponse;

import java.util.HashMap;

public class SHMLoginModel implements ISHMLoginModel {

    @Override
    public void login(LifecycleOwner owner, HashMap<String, String> params, RequestListener<SHMLoginResponse> listener) {
        // A missing listener or params map makes the call a silent no-op; the listener gets no
        // callback.
        if (listener == null || params == null) return;
        NetworkClient.newPost("login")
                .withBaseUrl(SHMLoginContacts.getBaseUrl())
                .addParams(params)
                .execute(owner, SHMLoginResponse.class, listener);
    }

    @Override
    public void fetchUserInfo(LifecycleOwner owner, String accessToken, HashMap<String, String> params, RequestListener<SHMUserInfoResponse> listener) {
        // A null or empty access token also aborts silently, since the request would carry no
        // Authorization value.
        if (listener == null || params == null || TextUtils.isEmpty(accessToken)) return;
        NetworkClient.newGet("user/info")
                .withBaseUrl(SHMLoginContacts.getBaseUrl())
                .addHeader("Authorization", accessToken)
                .addParams(params)
                .execute(owner, SHMUserInfoResponse.class, listener);
    }

    @Override
    public void refreshToken(LifecycleOwner owner, String accessToken, HashMap<String, String> params, RequestListener<SHMLoginResponse> listener) {
        if (listener == null || params == null || TextUtils.isEmpty(accessToken)) return;
        NetworkClient.newPost("refresh/token")
                .withBaseUrl(SHMLoginContacts.getBaseUrl())
                .addHeader("Authorization", accessToken)
                .addParams(params)
                .execute(owner, SHMLoginResponse.class, listener);
    }
}
