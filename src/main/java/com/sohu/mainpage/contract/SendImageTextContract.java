/*
 * Defines the view and presenter for posting an image and text entry. publishSign starts a request
 * whose result comes back through the presenter's succeeded or failed method and then reaches the
 * view.
 */
package com.sohu.mainpage.contract;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.exception.BaseException;
import com.live.common.bean.mainpage.PublishSign;
import com.live.common.bean.ugc.UploadImageResponse;
import com.live.common.mvp.view.LifeCycleView;

import java.util.ArrayList;

public class SendImageTextContract {

    public interface ISendImageTextView extends LifeCycleView{
        void publishSignSucceeded(PublishSign publishSign);
        void publishSignFailed();
    }

    public interface ISendImageTextPresenter{
        void publishSign();
        void publishSignSucceeded(PublishSign publishSign);
        /**
         * Failure carries a BaseException here, but the view's publishSignFailed takes no
         * arguments.
         */
        void publishSignFailed(BaseException exception);
        /**
         * Takes the images already uploaded, each with its upload response.
         */
        void publishEssay(LifecycleOwner lifecycleOwner, ArrayList<UploadImageResponse> uploadImages);
    }
}
