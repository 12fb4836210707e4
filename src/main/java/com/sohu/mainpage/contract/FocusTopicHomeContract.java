/*
 * Defines the roles for the focus topic home screen. The view receives a cover URL and a share
 * URL, or a failure, and is told the result of saving a picture. The presenter and model only
 * handle detaching and saving the picture.
 */
package com.sohu.mainpage.contract;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.live.common.mvp.view.LifeCycleView;

public class FocusTopicHomeContract {
    public interface IFocusTopicHomeView extends LifeCycleView {
        void onDataGetSucceed(String coverUrl, String shareUrl);

        void onDataGetFailure();

        void onSavePictureSucceed(String path);

        void onSavePictureFailure();
    }

    public interface IFocusTopicHomePresenter {
        void detachView();
        void savePicture(Context context, String name);
    }


    public interface IFocusTopicHomeModel {
        void savePicture(LifecycleOwner lifecycleOwner, Context context, String name, SavePictureCallBack callBack);
    }

    /**
     * A separate callback from the one in FocusDetailContract, though it has the same shape.
     */
    public interface SavePictureCallBack {
        void onSucceed(String path);

        void onFailure();
    }
}
