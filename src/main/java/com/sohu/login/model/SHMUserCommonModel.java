/*
 * Implements the account-maintenance requests: cancelling the user, binding a phone, reading a
 * user's phone and checking phone status. Each builds one NetworkClient call, parses the reply
 * into its own response class and hands it to the listener under the owner's lifecycle.
 * cancelUser, bindPhone and checkPhone target the login base URL and put the access token in the
 * Authorization header. getPhone instead targets NetworkConsts.APP_URL and identifies the user by
 * userId.
 */
package com.sohu.login.model;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.newer.net.NetworkClient;
import com.live.common.constant.NetworkConsts;
import com.sohu.login.SHMLoginContacts;
import com.sohu.login.bean.response.SHMBaseUserResponse;
import com.sohu.login.bean.response.SHMCancellationResponse;
import com.sohu.login.bean.response.SHMCheckPhoneResponse;
import com.sohu.login.bean.response.SHMGetPhoneResponse;

import java.util.HashMap;

public class SHMUserCommonModel implements ISHMUserCommonModel {

    @Override
    public void cancelUser(LifecycleOwner owner, String accessToken, HashMap<String, String> params, RequestListener<SHMCancellationResponse> listener) {
        // Nothing is sent when the listener or params is null or the token is empty, and the
        // listener is not called.
        if (listener == null || params == null || TextUtils.isEmpty(accessToken)) return;
        NetworkClient.newPost("annul/user")
                .withBaseUrl(SHMLoginContacts.getBaseUrl())
                .addHeader("Authorization", accessToken)
                .addParams(params)
                .execute(owner, SHMCancellationResponse.class, listener);
    }

    @Override
    public void bindPhone(LifecycleOwner owner, String accessToken, HashMap<String, String> params, RequestListener<SHMBaseUserResponse> listener) {
        if (listener == null || params == null || TextUtils.isEmpty(accessToken)) return;
        NetworkClient.newPost("phone/bind")
                .withBaseUrl(SHMLoginContacts.getBaseUrl())
                .addHeader("Authorization", accessToken)
                .addParams(params)
                .execute(owner, SHMBaseUserResponse.class, listener);
    }

    @Override
    public void getPhone(LifecycleOwner owner, String userId, RequestListener<SHMGetPhoneResponse> listener) {
        // Only the listener is checked; userId is added as given.
        if (listener == null) return;
        NetworkClient.newGet("user/phone")
                .withBaseUrl(NetworkConsts.APP_URL)
                .addParam("userId", userId)
                .execute(owner, SHMGetPhoneResponse.class, listener);
    }

    @Override
    public void checkPhone(LifecycleOwner owner, String accessToken, RequestListener<SHMCheckPhoneResponse> listener) {
        // Only the listener is checked here; accessToken goes into the header as given.
        if (listener == null) return;
        NetworkClient.newGet("phone/status")
                .withBaseUrl(SHMLoginContacts.getBaseUrl())
                .addHeader("Authorization", accessToken)
                .execute(owner, SHMCheckPhoneResponse.class, listener);
    }

}
