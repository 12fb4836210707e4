/*
 * Runs account cancellation for a view in two steps. checkPhone asks whether the logged-in user
 * has a bound phone: if so it navigates to the mobile cancellation route with that number,
 * otherwise it asks the view for a confirm dialog. cancelAccount sends the cancel request with the
 * user's access token. On success it wipes local login data, cache, web storage and saved video
 * state before telling the view. Both methods return silently when no user info is stored.
 */
package com.sohu.login.presenter;

import android.content.Context;
import android.webkit.WebStorage;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.util.SharePreferenceUtil;
import com.sohu.action_core.Actions;
import com.sohu.login.bean.response.SHMCancellationResponse;
import com.sohu.login.bean.response.SHMGetPhoneResponse;
import com.sohu.login.model.ISHMUserCommonModel;
import com.sohu.login.model.SHMUserCommonModel;
import com.sohu.login.utils.SHMUFUtils;
import com.sohu.login.view.ISHMCancellationAccountView;

import java.util.HashMap;

public class SHMCancellationAccountPresenter implements ISHMCancellationAccountPresenter {
    private final ISHMUserCommonModel userCommonModel;
    private ISHMCancellationAccountView view;

    public SHMCancellationAccountPresenter(ISHMCancellationAccountView view) {
        attachView(view);
        userCommonModel = new SHMUserCommonModel();
    }

    @Override
    public void attachView(ISHMCancellationAccountView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }


    @Override
    public void checkPhone() {
        SHMUserInfo userInfo = SHMUserInfoUtils.getUserInfo();
        if (userInfo == null) {
            return;
        }
        userCommonModel.getPhone(view.getLifeCycleOwner(), userInfo.userId, new RequestListener<SHMGetPhoneResponse>() {
            @Override
            public void onSuccess(SHMGetPhoneResponse resultBean) {
                // This lookup treats code 0 with non-null data as a reply, while cancelUser below
                // expects code 1; any other result shows the network error text.
                if (resultBean.code == 0 && resultBean.data != null) {
                    if (resultBean.data.existed) {
                        String phoneNum = resultBean.data.phone;
                        // The view is cast to Context for navigation, so the view implementation
                        // must be a Context.
                        Actions.build("sohu://com.sohu.mobile/account/cancellationByMobie").withContext((Context) view).withString("phoneNum", phoneNum).navigation();
                    } else {
                        view.showConfirmDialog();
                    }
                } else {
                    view.getPhoneFailure("网络异常");
                }
            }

            @Override
            public void onFailure(BaseException e) {
                view.getPhoneFailure("网络异常");
            }
        });
    }

    @Override
    public void cancelAccount() {
        SHMUserInfo userInfo = SHMUserInfoUtils.getUserInfo();
        if (userInfo == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("annulType", "2");
        userCommonModel.cancelUser(view.getLifeCycleOwner(), userInfo.access_token, params, new RequestListener<SHMCancellationResponse>() {
            @Override
            public void onSuccess(SHMCancellationResponse resultBean) {
                // Local cleanup runs before cancellationSuccess, so the view reacts with the login
                // state already cleared.
                if (resultBean.code == 1) {
                    SHMUserInfoUtils.clearUserInfo();
                    SHMUFUtils.clearUserCache();
                    // This clears all WebView storage, not only this user's, so every web page
                    // loses its stored data.
                    WebStorage.getInstance().deleteAllData();
                    SharePreferenceUtil.saveVideoState(3);
                    SharePreferenceUtil.saveVideoInfo("");
                    view.cancellationSuccess();
                } else {
                    // Server-side refusals go through the same getPhoneFailure method that
                    // checkPhone uses, only with a cancellation message.
                    view.getPhoneFailure("注销异常");
                }
            }

            @Override
            public void onFailure(BaseException e) {
                view.getPhoneFailure("网络异常");
            }
        });
    }
}
