/*
 * Connects the upload screen to UploadVideoModel: publishSign asks the model for the signature and
 * turns the reply into exactly one of the view's two callbacks.
 */
package com.sohu.mainpage.shortvideo.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.live.common.bean.mainpage.response.PublishSignResponse;
import com.sohu.mainpage.shortvideo.activity.IUploadVideoView;
import com.sohu.mainpage.shortvideo.model.UploadVideoModel;

/**
 * Gets the publish signature and hands it to the view, which then starts the upload service.
 */
public class UploadVideoPresenter implements IUploadVideoPresenter {
    private final IUploadVideoView view;
    private final UploadVideoModel model;

    public UploadVideoPresenter(IUploadVideoView view, String pvId) {
        this.view = view;
        this.model = new UploadVideoModel(pvId);
    }

    @Override
    public void publishSign() {
        // A view that is a LifecycleOwner ties the request to its own lifecycle; otherwise null
        // makes the model fall back to the process lifecycle.
        LifecycleOwner owner = view instanceof LifecycleOwner ? (LifecycleOwner) view : null;
        model.publishSign(owner, new RequestListener<PublishSignResponse>() {
            @Override
            public void onSuccess(PublishSignResponse response) {
                // A reply without a body or without data counts as a failure, so
                // publishSignSucceeded only ever gets non-null data.
                if (response != null && response.data != null) {
                    view.publishSignSucceeded(response.data);
                } else {
                    view.publishSignFailed();
                }
            }

            @Override
            public void onFailure(BaseException e) {
                view.publishSignFailed();
            }
        });
    }
}
