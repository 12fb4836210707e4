/*
 * Contract for requesting a login verification code for a phone number, with the result delivered
 * to a RequestListener.
 */
package com.sohu.login.model;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.sohu.login.bean.response.SHMLoginResponse;

public interface ISHMGetCodeModel {

    /**
     * 请求登录验证码
     */
    void requestCode(LifecycleOwner owner, String phone, RequestListener<SHMLoginResponse> listener);
}
