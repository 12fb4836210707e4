/*
 * Presenter contract for account cancellation: view attach/detach, checking the bound phone, and
 * cancelling.
 */
package com.sohu.login.presenter;

import com.sohu.login.view.ISHMCancellationAccountView;

/**
 * @description: 注销用户
 */
public interface ISHMCancellationAccountPresenter {

    void attachView(ISHMCancellationAccountView view);

    void detachView();

    void checkPhone();

    void cancelAccount();
}
