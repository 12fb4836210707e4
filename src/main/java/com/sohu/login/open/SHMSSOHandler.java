/*
 * Base for platform authorization handlers: a caller first hands over the SHMLoginAPI through
 * setLoginApi, then calls authorize, where a subclass reads the Activity from it.
 */
package com.sohu.login.open;

import androidx.lifecycle.LifecycleOwner;

import com.sohu.login.open.api.SHMLoginAPI;
import com.sohu.login.open.callback.SHMAuthorListener;

import java.lang.ref.WeakReference;

/**
 * 第三方登录授权的抽象类，所有的平台授权都需要继承于此类
 */
public abstract class SHMSSOHandler {

    /**
     * Weak so the handler never keeps the API alive; it is null before setLoginApi and after
     * clearLoginApi.
     */
    public WeakReference<SHMLoginAPI> loginApi;

    /**
     * 清除当前持有的授权api
     */
    public void clearLoginApi() {
        this.loginApi = null;
    }

    /**
     * 第三方登录需要通过授权API获取授权时使用的activity对象
     *
     * @param loginAPI 授权api
     */
    public void setLoginApi(SHMLoginAPI loginAPI) {
        this.loginApi = new WeakReference<>(loginAPI);
    }

    /**
     * 各平台授权登录
     *
     * @param owner    页面生命周期管理器
     * @param listener 授权结果监听器
     */
    public abstract void authorize(LifecycleOwner owner, SHMAuthorListener listener);
}
