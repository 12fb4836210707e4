/*
 * Callbacks a video list view implements to receive refresh and load-more results or their
 * failures, plus a video list paired with the URL it was requested from; it extends LifeCycleView.
 */
package com.sohu.video.view.i;

import com.core.network.exception.BaseException;
import com.live.common.bean.video.CommonFocusVideoBean;
import com.live.common.mvp.view.LifeCycleView;

import java.util.List;

public interface IVideoChildView extends LifeCycleView {

    void refreshSuccess(List<CommonFocusVideoBean> focusVideoList);

    void refreshFailure(BaseException t);

    void loadMoreSuccess(List<CommonFocusVideoBean> focusVideoList);

    void loadMoreFailure(BaseException t);

    void showVideoList(String requestUrl, List<CommonFocusVideoBean> videoList);
}
