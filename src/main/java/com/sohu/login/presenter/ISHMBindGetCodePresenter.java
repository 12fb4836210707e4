/*
 * Presenter contract for binding a phone: view attach/detach, requesting a verification code, and
 * binding with it.
 */
package com.sohu.login.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.sohu.login.view.ISHMBindGetCodeView;

/**
 * @description: 获取验证码
 */
public interface ISHMBindGetCodePresenter {

    void attachView(ISHMBindGetCodeView view);

    void detachView();

    void bindMobile(LifecycleOwner owner, String phone, String code);

    void getCode(String mobile);

}
