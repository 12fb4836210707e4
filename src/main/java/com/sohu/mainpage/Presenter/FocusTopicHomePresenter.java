/*
 * Saves a picture by URL through the model and reports the result to the view. A null context, an
 * empty URL, a missing model or a detached view is reported as a failure at once. The callbacks
 * check the view again, because it may be detached before the save finishes.
 */
package com.sohu.mainpage.Presenter;

import android.content.Context;
import android.text.TextUtils;

import com.sohu.mainpage.Model.FocusTopicHomeModel;
import com.sohu.mainpage.contract.FocusTopicHomeContract;

public class FocusTopicHomePresenter implements FocusTopicHomeContract.IFocusTopicHomePresenter{
    private FocusTopicHomeContract.IFocusTopicHomeView view;

    private FocusTopicHomeContract.IFocusTopicHomeModel model;

    /**
     * The view is set only here; once detachView clears it, nothing in this class sets it again.
     */
    public FocusTopicHomePresenter(FocusTopicHomeContract.IFocusTopicHomeView view) {
        this.view = view;

        this.model = new FocusTopicHomeModel();
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void savePicture(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            if (view != null) {
                view.onSavePictureFailure();
            }
            return;
        }
        if (model != null && view != null) {
            // view.getLifeCycleOwner() is only reached while the view is attached.
            model.savePicture(view.getLifeCycleOwner(), context, url, new FocusTopicHomeContract.SavePictureCallBack() {
                @Override
                public void onFailure() {
                    if (view != null) {
                        view.onSavePictureFailure();
                    }
                }

                @Override
                public void onSucceed(String path) {
                    if (view != null) {
                        view.onSavePictureSucceed(path);
                    }
                }
            });
        } else {
            // The view check prevents a failure call when the request was refused because the view
            // had been detached.
            if (view != null) {
                view.onSavePictureFailure();
            }
        }
    }
}
