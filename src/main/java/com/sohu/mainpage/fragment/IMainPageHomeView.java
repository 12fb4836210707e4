/*
 * The view contract for the main page home. It receives the tab list, the search-box texts, and
 * cached search texts, each as a success and failure pair.
 */
package com.sohu.mainpage.fragment;

import com.core.network.exception.BaseException;
import com.live.common.bean.mainpage.WatchFocusHomeTabBean;
import com.live.common.mvp.view.LifeCycleView;

import java.util.List;

public interface IMainPageHomeView extends LifeCycleView {

    void getWatchFocusTabsSuccess(List<WatchFocusHomeTabBean> beans);

    /**
     * The failure callback still carries a tab list as well as the error.
     */
    void getWatchFocusTabsFailure(BaseException error, List<WatchFocusHomeTabBean> beans);

    void getSearchTextSucceeded(List<String> list);

    void getSearchTextFailed(BaseException error);

    void getBufferSearchTextSucceeded(List<String> list);

    void getBufferSearchTextFailure();
}
