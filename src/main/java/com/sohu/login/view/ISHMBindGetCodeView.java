package com.sohu.login.view;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.exception.BaseException;

/**
 * 获取验证码View
 */
public interface ISHMBindGetCodeView {

    /**
     * 关闭页面
     */
    void closePage();

    /**
     * 获取验证码失败
     *
     * @param exception e
     */
    void getCodeFailure(BaseException exception);

    /**
     * 获取验证码成功
     */
    void getCodeSuccess();

    /**
     * 获取生命周期的owner
     */
    LifecycleOwner getLifeCycleOwner();
}
