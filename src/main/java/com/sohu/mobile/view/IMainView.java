package com.sohu.mobile.view;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.live.common.bean.mainpage.response.PopUpVO;

/**
 * The main screen as its presenter sees it.
 */
public interface IMainView {

    /**
     * Implementations must return an owner; null is not allowed here.
     */
    @NonNull
    LifecycleOwner getLifeCycleOwner();

    void getCommonDialogSucceeded(PopUpVO popUpVO);

    void onSavePictureSucceed(String path);

    /**
     * Carries no cause, so the view cannot tell why saving failed.
     */
    void onSavePictureFailure();
}
