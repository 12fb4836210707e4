/*
 * Receives the loaded tab list; the failure callback gets the exception together with a tab list
 * as well.
 */
package com.sohu.mainpage.fragment;

import com.core.network.exception.BaseException;
import com.live.common.bean.mainpage.WatchFocusHomeTabBean;

import java.util.List;

public interface IWatchFocusHomeView{


    void getWatchFocusTabsSuccess(List<WatchFocusHomeTabBean> data);
    void getWatchFocusTabsFailure(BaseException baseException, List<WatchFocusHomeTabBean> data);

}
