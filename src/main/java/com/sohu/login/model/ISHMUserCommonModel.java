package com.sohu.login.model;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.sohu.login.bean.response.SHMBaseUserResponse;
import com.sohu.login.bean.response.SHMCancellationResponse;
import com.sohu.login.bean.response.SHMCheckPhoneResponse;
import com.sohu.login.bean.response.SHMGetPhoneResponse;

import java.util.HashMap;

/**
 * Account operations that need a user: cancellation, phone binding and phone lookup.
 */
public interface ISHMUserCommonModel {

    /**
     * 注销用户
     *
     * @param accessToken 登录令牌
     * @param params      请求参数
     * @param listener    网络请求结果监听器
     */
    void cancelUser(LifecycleOwner owner, String accessToken, HashMap<String, String> params, RequestListener<SHMCancellationResponse> listener);

    /**
     * 绑定手机号
     *
     * @param accessToken 登录令牌
     * @param params      请求参数
     * @param listener    网络请求结果监听器
     */
    void bindPhone(LifecycleOwner owner, String accessToken, HashMap<String, String> params, RequestListener<SHMBaseUserResponse> listener);

    /**
     * 获取手机号
     *
     * @param userId   用户Id
     * @param listener 网络请求结果监听器
     */
    void getPhone(LifecycleOwner owner, String userId, RequestListener<SHMGetPhoneResponse> listener);

    /**
     * 手机号检查
     *
     * @param accessToken 登录令牌
     * @param listener    网络请求结果监听器
     */
    void checkPhone(LifecycleOwner owner, String accessToken, RequestListener<SHMCheckPhoneResponse> listener);
}
