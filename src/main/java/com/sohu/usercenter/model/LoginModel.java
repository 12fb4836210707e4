/*
 * Fetches user info through NetworkClient, using the value stored by setToken as the request's
 * base URL.
 */
package com.sohu.usercenter.model;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.newer.net.NetworkClient;
import com.live.common.bean.login.UpdateUserResponse;

public class LoginModel {
    private String token;
    
    public void setToken(String uuid) {
        this.token = uuid;
    }

    public void getUserInfo(LifecycleOwner lifecycleOwner,String access_token, String userId, String sohuAccount,RequestListener<UpdateUserResponse> responseRequestListener) {
        // setToken must run first, or a null base URL is passed. The access token is sent as a
        // header, and the user id and account as query parameters.
        NetworkClient.newGet("apiv2/user/info/getUserInfo").withBaseUrl(token)
                .addHeader("access_token", access_token)
                .addParam("user_id", userId).addParam("sohuAccount", sohuAccount)
                .execute(lifecycleOwner,UpdateUserResponse.class, responseRequestListener);
    }
}
