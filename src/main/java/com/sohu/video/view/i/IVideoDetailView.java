/*
 * Callbacks a video detail view implements: refresh and load-more outcomes for a list of focus
 * videos, and the outcome of loading one video's details; failures arrive as BaseException.
 */
package com.sohu.video.view.i;

import com.core.network.exception.BaseException;
import com.live.common.bean.video.CommonFocusVideoBean;
import com.live.common.mvp.view.LifeCycleView;

import java.util.List;

public interface IVideoDetailView extends LifeCycleView {

    void refreshSuccess(List<CommonFocusVideoBean> focusVideoList);

    void refreshFailure(BaseException t);

    void loadMoreSuccess(List<CommonFocusVideoBean> focusVideoList);

    void loadMoreFailure(BaseException t);

    void getVideoDetailsSuccess(CommonFocusVideoBean commonVideoBean);

    void getVideoDetailsFailure(BaseException t);
}
