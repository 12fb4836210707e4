/*
 * Defines the view, model and presenter for a focus article detail page. The presenter requests an
 * essay by id, and the model sends the request with a parameter map and a RequestListener tied to
 * a LifecycleOwner. Saving a picture goes from presenter to model to SavePictureCallBack, and the
 * view gets the saved path or a failure.
 */
package com.sohu.mainpage.contract;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.live.common.bean.mainpage.WatchFocusGraphicWordBean;
import com.live.common.bean.watchfocus.FocusDetailResponse;

import java.util.Map;

public class FocusDetailContract {
    public interface IFocusDetailView {
        void onRequestFocusEssaySucceed(WatchFocusGraphicWordBean graphicWordBean);

        void onRequestFocusEssayFailure();

        void onSavePictureSucceed(String path);

        void onSavePictureFailure();

        /**
         * Provides the LifecycleOwner that the model methods take as their first argument.
         */
        LifecycleOwner getLifeCycleOwner();
    }

    public interface IFocusDetailModel {
        void requestDetailData(LifecycleOwner lifecycleOwner, Map<String, String> reqMap, RequestListener<FocusDetailResponse> listener);

        void savePicture(LifecycleOwner lifecycleOwner, Context context, String name, SavePictureCallBack callBack);
    }

    public interface IFocusDetailPresnter {
        /**
         * attachView supplies the view that results are reported to.
         */
        void attachView(IFocusDetailView detailView);
        void detachView();
        void requestFocusEssay(String essayId);
        void savePicture(Context context, String name);
    }

    /**
     * onSucceed carries the path of the saved file.
     */
    public interface SavePictureCallBack {
        void onSucceed(String path);

        void onFailure();
    }
}
