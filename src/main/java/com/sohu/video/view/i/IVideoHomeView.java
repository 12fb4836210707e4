/*
 * Receives the video home tabs; on failure it gets the exception together with a tab list.
 */
package com.sohu.video.view.i;

import com.core.network.exception.BaseException;
import com.live.common.bean.video.VideoHomeTabBean;
import com.live.common.mvp.view.LifeCycleView;

import java.util.List;

public interface IVideoHomeView extends LifeCycleView {

    void showTabs(List<VideoHomeTabBean> tabs);

    void showTabsFailure(BaseException t, List<VideoHomeTabBean> tabs);
}
