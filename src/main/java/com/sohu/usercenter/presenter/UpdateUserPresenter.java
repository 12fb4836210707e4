/*
 * Passes the view's edits to UpdateUserModel with the stored token and turns each reply into a
 * call on the view. Avatar upload and profile save are separate requests. Upload reports only the
 * CDN address, and every failure path of either request ends in updateFailed with a message.
 */
package com.sohu.usercenter.presenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.live.common.bean.login.UpdateUserInfoNew;
import com.sohu.usercenter.bean.UploadAvatarResponse;
import com.sohu.usercenter.bean.VisitUserInfoVO;
import com.sohu.usercenter.model.UpdateUserModel;
import com.sohu.usercenter.view.IUpdateUserView;

import java.io.File;

/**
 * 个人中心：更新用户信息的presenter，头像先上传，资料再提交
 */
public class UpdateUserPresenter {

    private final Context context;
    private final IUpdateUserView view;
    private final String token;
    /**
     * Each presenter makes its own model, and both requests go through it.
     */
    private final UpdateUserModel model = new UpdateUserModel();

    public UpdateUserPresenter(Context context, IUpdateUserView view, String token) {
        this.context = context;
        this.view = view;
        this.token = token;
    }

    /**
     * Uploads the avatar file; its CDN address goes to the view, which then sends the profile.
     */
    public void uploadAvatar(LifecycleOwner lifecycleOwner, File file) {
        model.uploadAvatar(lifecycleOwner, token, file, new RequestListener<UploadAvatarResponse>() {
            @Override
            public void onSuccess(UploadAvatarResponse response) {
                // Success needs the reply, its data and the CDN URL all to be non-null; if any of
                // them is missing, it counts as a failure.
                if (response != null && response.getData() != null && response.getData().getCdnUrl() != null) {
                    view.updateAvatarSucceed(response.getData().getCdnUrl());
                } else {
                    // Uses the server message when there is one, otherwise the fixed upload-failed
                    // text.
                    view.updateFailed(response != null && response.getMessage() != null ? response.getMessage() : "头像上传失败");
                }
            }

            @Override
            public void onFailure(BaseException e) {
                view.updateFailed("头像上传失败");
            }
        });
    }

    /**
     * Sends the fields of editUser that differ from originUser; the login server answers code 1
     * on success.
     */
    public void updateUserInfo(LifecycleOwner lifecycleOwner, VisitUserInfoVO originUser, VisitUserInfoVO editUser,
                               StringBuilder editBuilder) {
        model.updateUserInfo(lifecycleOwner, token, originUser, editUser, editBuilder, new RequestListener<UpdateUserInfoNew>() {
            @Override
            public void onSuccess(UpdateUserInfoNew response) {
                // A non-null reply with any code other than 1 is treated as a failure.
                if (response != null && response.getCode() == 1) {
                    view.updateSucceeded();
                } else {
                    // Passes the server message on without a null check; only a null reply falls
                    // back to the fixed save-failed text.
                    view.updateFailed(response != null ? response.getMsg() : "保存失败");
                }
            }

            @Override
            public void onFailure(BaseException e) {
                // Transport errors drop the exception's details and show only the fixed text.
                view.updateFailed("保存失败");
            }
        });
    }
}
