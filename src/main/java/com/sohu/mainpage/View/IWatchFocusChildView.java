/*
 * Callback contract for a lifecycle-aware view that receives list results: a first-page refresh
 * and a next-page load each report either a list of graphic word beans or a BaseException.
 */
package com.sohu.mainpage.View;

import com.core.network.exception.BaseException;
import com.live.common.bean.mainpage.WatchFocusGraphicWordBean;
import com.live.common.mvp.view.LifeCycleView;

import java.util.List;

public interface IWatchFocusChildView extends LifeCycleView {
    void refreshSuccess(List<WatchFocusGraphicWordBean> data);

    void refreshFailure(BaseException exception);

    void loadMoreSuccess(List<WatchFocusGraphicWordBean> data);

    void loadMoreFailure(BaseException exception);

}
