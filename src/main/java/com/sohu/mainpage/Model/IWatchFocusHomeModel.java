/*
 * Declares the single call that supplies the top navigation tabs through a response listener.
 */
package com.sohu.mainpage.Model;

import com.core.network.callback.RequestListener;
import com.live.common.bean.watchfocus.WatchFocusTabsResponse;

import java.util.Map;

public interface IWatchFocusHomeModel {

    //获取顶导航栏信息
    void getWatchFocusTabs(Map<String,String> params, RequestListener<WatchFocusTabsResponse> listener);

}
