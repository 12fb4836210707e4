/*
 * Declares the data calls for a child tab's graphic-word list: a first-page refresh, a next-page
 * load, and a refresh event report.
 */
package com.sohu.mainpage.Model;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.live.common.bean.watchfocus.WatchFocusGraphicWordResponse;

import java.util.Map;

/**
 * Both list calls share one response type, so one listener handler can serve both refresh and
 * load-more.
 */
public interface IWatchFocusChildModel {

    //获取图文列表
    void refreshGraphicWords(LifecycleOwner lifecycleOwner, Map<String, String> params,
                             RequestListener<WatchFocusGraphicWordResponse> listener);

    //获取图文列表
    void loadMoreGraphicWords(LifecycleOwner lifecycleOwner, Map<String, String> params,
                             RequestListener<WatchFocusGraphicWordResponse> listener);

    //刷布埋点
    void publishSign(LifecycleOwner lifecycleOwner, Map<String, String> params);

}
