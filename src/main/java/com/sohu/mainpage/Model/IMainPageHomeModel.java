/*
 * Declares the home page data calls: a search text request, a watch-focus tabs request and a read
 * and save pair for a cached search text.
 */
package com.sohu.mainpage.Model;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.live.common.bean.mainpage.response.RequestBufferStringListener;
import com.live.common.bean.mainpage.response.SearchResponse;
import com.live.common.bean.watchfocus.WatchFocusTabsResponse;

import java.util.Map;

public interface IMainPageHomeModel {
    void getSearchText(final LifecycleOwner owner, RequestListener<SearchResponse> requestListener);

    /**
     * Unlike getSearchText, this takes no lifecycle owner; its inputs come from the params map.
     */
    void getWatchFocusTabs(Map<String, String> params, RequestListener<WatchFocusTabsResponse> requestListener);

    void getBufferSearchText(RequestBufferStringListener requestBufferStringListener);

    void saveBufferSearchText(String str);
}
