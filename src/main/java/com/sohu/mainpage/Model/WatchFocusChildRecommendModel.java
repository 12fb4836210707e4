/*
 * Requests recommended posts for the follow page with a GET to focus/recommend/v2, forwarding
 * pvId, spm, type and the paging fields from the caller's map. Loading more and refreshing send
 * the same request, and publishSign does nothing.
 */
package com.sohu.mainpage.Model;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.newer.net.NetworkClient;
import com.core.network.callback.RequestListener;
import com.live.common.bean.watchfocus.WatchFocusGraphicWordResponse;
import com.live.common.constant.NetworkConsts;

import java.util.Map;

public class WatchFocusChildRecommendModel implements IWatchFocusChildModel {
    @Override
    public void loadMoreGraphicWords(LifecycleOwner lifecycleOwner, Map<String, String> params, RequestListener<WatchFocusGraphicWordResponse> requestListener) {
        // A null map or listener sends nothing, and the listener is never called.
        if (params == null || requestListener == null)
            return;
        // This model keeps no pvId of its own; it comes from the map. The parsed
        // WatchFocusGraphicWordResponse goes straight to the caller's listener.
        NetworkClient.newGet("focus/recommend/v2")
                .withBaseUrl(NetworkConsts.BASE_URL)
                .addParam("pvId", params.get("pvId"))
                .addParam("spm", params.get("spm"))
                .addParam("type", params.get("type"))
                .addParam("pageNum", params.get("pageNum"))
                .addParam("pageSize",params.get("pageSize"))
                .execute(lifecycleOwner, WatchFocusGraphicWordResponse.class, requestListener);
    }

    /**
     * Sends no request and posts no state message, so callers get nothing back from this model.
     */
    @Override
    public void publishSign(LifecycleOwner lifecycleOwner, Map<String, String> params) {

    }

    @Override
    public void refreshGraphicWords(LifecycleOwner lifecycleOwner, Map<String, String> params, RequestListener<WatchFocusGraphicWordResponse> requestListener) {
        // Same guard and request as loadMoreGraphicWords; only the order in which parameters are
        // added differs.
        if (params == null || requestListener == null)
            return;
        NetworkClient.newGet("focus/recommend/v2")
                .withBaseUrl(NetworkConsts.BASE_URL)
                .addParam("pvId", params.get("pvId"))
                .addParam("spm", params.get("spm"))
                .addParam("pageNum", params.get("pageNum"))
                .addParam("type", params.get("type"))
                .addParam("pageSize",params.get("pageSize"))
                .execute(lifecycleOwner, WatchFocusGraphicWordResponse.class, requestListener);
    }
}
