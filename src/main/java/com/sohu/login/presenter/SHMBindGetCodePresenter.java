/*
 * Drives phone binding for a view. getCode asks SHMGetCodeModel to send a verification code, and
 * bindMobile posts the phone and code with the stored access token through SHMUserCommonModel.
 * Results come back as toasts or view calls. The view field is shared by all callbacks and set to
 * null by detachView, so callbacks that touch it test it first.
 */
package com.sohu.login.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.core.utils.ToastUtil;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.sohu.login.bean.response.SHMBaseUserResponse;
import com.sohu.login.bean.response.SHMLoginResponse;
import com.sohu.login.model.ISHMGetCodeModel;
import com.sohu.login.model.ISHMUserCommonModel;
import com.sohu.login.model.SHMGetCodeModel;
import com.sohu.login.model.SHMUserCommonModel;
import com.sohu.login.view.ISHMBindGetCodeView;

import java.util.HashMap;

/**
 * @description: 获取验证码相关操作 logic
 */
public class SHMBindGetCodePresenter implements ISHMBindGetCodePresenter {

    private final ISHMGetCodeModel getCodeModel;
    private final ISHMUserCommonModel userCommonModel;

    private ISHMBindGetCodeView view;

    public SHMBindGetCodePresenter(ISHMBindGetCodeView view) {
        attachView(view);
        getCodeModel = new SHMGetCodeModel();
        userCommonModel = new SHMUserCommonModel();
    }

    @Override
    public void attachView(ISHMBindGetCodeView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // Clearing the view lets pending network callbacks finish without touching a destroyed
        // screen, because they check for null.
        this.view = null;
    }

    @Override
    public void bindMobile(LifecycleOwner owner, String phone, String code) {
        // Request body keys are mobile and captcha; the token is read from SHMUserInfoUtils at
        // call time, not when the presenter is built.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("captcha", code);
        userCommonModel.bindPhone(owner, SHMUserInfoUtils.getAccessToken(), params, new RequestListener<SHMBaseUserResponse>() {
            @Override
            public void onSuccess(SHMBaseUserResponse data) {
                if (data == null) {
                    ToastUtil.showToast("绑定失败");
                    return;
                }
                // success is checked for null before unboxing, so a null value counts as failure
                // and the server's msg is shown instead.
                if (data.success != null && data.success) {
                    ToastUtil.showToast("绑定成功");
                    // Like the other callbacks, this one checks for a detached view.
                    if (null != view) {
                        view.closePage();
                    }
                } else {
                    ToastUtil.showToast(data.msg);
                }
            }

            @Override
            public void onFailure(@NonNull BaseException e) {
                // The base failure handling runs first, then the exception message is shown as a
                // toast.
                super.onFailure(e);
                ToastUtil.showToast(e.getMessage());
            }
        });
    }

    @Override
    public void getCode(String mobile) {
        // The lifecycle owner is taken from the current view, so getCode expects an attached view.
        getCodeModel.requestCode(view.getLifeCycleOwner(), mobile, new RequestListener<SHMLoginResponse>() {
            @Override
            public void onSuccess(SHMLoginResponse resultBean) {
                // Success needs a non-null body, code 1 and success true; anything else reaches
                // the view as a generic failure.
                if (resultBean != null && resultBean.code == 1 && resultBean.success) {
                    if (null != view) {
                        view.getCodeSuccess();
                    }
                } else {
                    if (null != view) {
                        view.getCodeFailure(new BaseException("获取验证码失败"));
                    }
                }
            }

            @Override
            public void onFailure(BaseException e) {
                if (null != view) {
                    view.getCodeFailure(e);
                }
            }
        });
    }
}
