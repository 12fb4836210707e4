/*
 * Presenter for image-text posting that forwards requests to a SendImageTextModel built with the
 * page's pvId. publishSign hands this presenter to the model. The two sign-result methods pass the
 * outcome on to the view when one is set.
 */
package com.sohu.mainpage.Presenter;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.exception.BaseException;
import com.live.common.bean.mainpage.PublishSign;
import com.live.common.bean.ugc.UploadImageResponse;
import com.sohu.mainpage.Model.SendImageTextModel;
import com.sohu.mainpage.contract.SendImageTextContract;

import java.util.ArrayList;

/**
 * Posts image-text content through SendImageTextModel; the view may be null when only the post
 * itself is wanted.
 */
public class SendImageTextPresenter implements SendImageTextContract.ISendImageTextPresenter {
    private final SendImageTextContract.ISendImageTextView view;
    private final SendImageTextModel model;

    public SendImageTextPresenter(SendImageTextContract.ISendImageTextView view, String pvId) {
        this.view = view;
        this.model = new SendImageTextModel(pvId);
    }

    @Override
    public void publishSign() {
        // The model gets this presenter itself, whose publishSignSucceeded and publishSignFailed
        // take the result.
        model.publishSign(this);
    }

    @Override
    public void publishSignSucceeded(PublishSign publishSign) {
        if (view != null) {
            view.publishSignSucceeded(publishSign);
        }
    }

    @Override
    public void publishSignFailed(BaseException exception) {
        if (view != null) {
            // The exception is not passed on; the view only learns that the request failed.
            view.publishSignFailed();
        }
    }

    @Override
    public void publishEssay(LifecycleOwner lifecycleOwner, ArrayList<UploadImageResponse> uploadImages) {
        // Only the uploaded images are handed to the model.
        model.publishEssay(uploadImages);
    }
}
