package com.sohu.login.model;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.sohu.login.bean.response.SHMLoginResponse;
import com.sohu.login.bean.response.SHMUserInfoResponse;

import java.util.HashMap;

/**
 * Network calls for login, user info and token refresh; results arrive through the listener.
 */
public interface ISHMLoginModel {

    /**
     * 登录
     *
     * @param owner    页面生命周期管理器
     * @param params   登录参数
     * @param listener 网络请求结果监听器
     */
    void login(LifecycleOwner owner, HashMap<String, String> params, RequestListener<SHMLoginResponse> listener);

    /**
     * 获取用户信息
     *
     * @param owner       页面生命周期管理器
     * @param accessToken 登录令牌
     * @param params      请求参数
     * @param listener    网络请求结果监听器
     */
    void fetchUserInfo(LifecycleOwner owner, String accessToken, HashMap<String, String> params, RequestListener<SHMUserInfoResponse> listener);

    /**
     * 刷新登录Token
     *
     * @param accessToken 登录令牌
     */
    void refreshToken(LifecycleOwner owner, String accessToken, HashMap<String, String> params, RequestListener<SHMLoginResponse> listener);
}
