/*
 * Sends a GET to captcha/1 on the login base URL with the phone and a fixed spma value, and parses
 * the reply into SHMLoginResponse.
 */
package com.sohu.login.model;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.newer.net.NetworkClient;
import com.sohu.login.SHMLoginContacts;
import com.sohu.login.bean.response.SHMLoginResponse;

public class SHMGetCodeModel implements ISHMGetCodeModel {

    @Override
    public void requestCode(LifecycleOwner owner, String phone, RequestListener<SHMLoginResponse> listener) {
        // Without a listener no request is sent.
        if (listener == null) return;
        NetworkClient.newGet("captcha/1")
                .withBaseUrl(SHMLoginContacts.getBaseUrl())
                .addParam("phone", phone)
                .addParam("spma", "smshwap")
                .execute(owner, SHMLoginResponse.class, listener);
    }
}
