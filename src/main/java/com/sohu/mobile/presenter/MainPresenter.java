/*
 * Presenter that passes main-screen requests to a MainModel it creates itself and sends the
 * results to the attached IMainView. The view sits in a mutable field that detachView clears, so
 * savePicture's callbacks check it again before use. If the pop-up request returns no data or
 * fails, it updates the static launch-time state in AppLaunchTimeUtil instead of the view.
 */
package com.sohu.mobile.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.live.common.bean.mainpage.response.PopUpVO;
import com.sohu.mainpage.utils.AppLaunchTimeUtil;
import com.sohu.mobile.model.MainModel;
import com.sohu.mobile.model.SavePictureCallBack;
import com.sohu.mobile.view.IMainView;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;

public class MainPresenter implements IMainPresenter {
    private final MainModel model;
    private IMainView view;
    /**
     * Given at construction and passed to every loadBottomTabs call.
     */
    private String sourceId;

    public MainPresenter(IMainView view, String sourceId) {
        setView(view);
        model = new MainModel();
        this.sourceId = sourceId;
    }

    @Override
    public void setView(IMainView iView) {
        this.view = iView;
    }

    @Override
    public void loadData(Context context) {
        // The lifecycle owner is read from the view, so a view must be attached when this runs.
        if (model != null) {
            model.loadBottomTabs(view.getLifeCycleOwner(), context, sourceId);
        }
    }

    @Override
    public void savePicture(LifecycleOwner owner, Context context, String content) {
        // A null context, or content that is null or empty, reports failure at once without
        // reaching the model.
        if (context == null || TextUtils.isEmpty(content)) {
            if (view != null) {
                view.onSavePictureFailure();
            }
            return;
        }
        if (model != null) {
            model.savePicture(owner, context, content, new SavePictureCallBack() {
                @Override
                public void onSucceed(String path) {
                    // view is read when the callback runs, so a result that arrives after
                    // detachView is dropped.
                    if (view != null) {
                        view.onSavePictureSucceed(path);
                    }
                }

                @Override
                public void onFailure() {
                    if (view != null) {
                        view.onSavePictureFailure();
                    }
                }
            });
        } else {
            if (view != null) {
                view.onSavePictureFailure();
            }
        }
    }

    @Override
    public void requestPopUp(BuryPointBean buryPointBean, String enterChannel) {
        // Unlike savePicture, nothing here checks for a detached view before the request; only
        // the success callback rechecks it.
        model.loadPopUp(view.getLifeCycleOwner(), new RequestListener<PopUpVO>() {
            @Override
            public void onSuccess(PopUpVO popUpVO) {
                // A null response, or one whose data is null, takes the same launch-time path as a
                // failed request.
                if (popUpVO != null && popUpVO.getData() != null) {
                    if (view != null) {
                        view.getCommonDialogSucceeded(popUpVO);
                    }
                } else {
                    // Clears the update-shown flag and stamps the current time, then records the
                    // launch time with the caller's bury-point bean.
                    AppLaunchTimeUtil.isUpdateShow = false;
                    AppLaunchTimeUtil.AppUpdateTime = System.currentTimeMillis();
                    AppLaunchTimeUtil.recordAppLaunchTime(buryPointBean);
                }
            }

            @Override
            public void onFailure(@NonNull BaseException e) {
                super.onFailure(e);
                AppLaunchTimeUtil.isUpdateShow = false;
                AppLaunchTimeUtil.AppUpdateTime = System.currentTimeMillis();
                AppLaunchTimeUtil.recordAppLaunchTime(buryPointBean);
            }
        }, enterChannel);
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
