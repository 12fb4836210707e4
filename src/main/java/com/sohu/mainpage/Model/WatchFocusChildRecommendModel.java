package com.sohu.mainpage.Model;

import com.core.network.NetworkClient;
import com.core.network.callback.RequestListener;
import com.core.network.request.GetRequest;
import com.live.common.bean.watchfocus.WatchFocusGraphicWordResponse;
import com.live.common.constant.NetworkConsts;

import java.util.Map;

public class WatchFocusChildRecommendModel implements IWatchFocusChildModel {
    @Override
    public void loadMoreGraphicWords(Map<String, String> params, RequestListener<WatchFocusGraphicWordResponse> requestListener) {
        if (params == null || requestListener == null)
            return;
        // pvId goes in the query string while the other fields go as params of the GET request.
        NetworkClient.get("focus/recommend/v2")
                .baseUrl(NetworkConsts.BASE_URL)
                .addQueryParam("pvId", params.get("pvId"))
                .addParam("spm", params.get("spm"))
                .addParam("type", params.get("type"))
                .addParam("pageNum", params.get("pageNum"))
                .addParam("pageSize",params.get("pageSize"))
                .execute(requestListener);
    }

    @Override
    public void publishSign(Map<String, String> params) {

    }

    @Override
    public void refreshGraphicWords(Map<String, String> params, RequestListener<WatchFocusGraphicWordResponse> requestListener) {
        if (params == null || requestListener == null)
            return;
        NetworkClient.get("focus/recommend/v2")
                .baseUrl(NetworkConsts.BASE_URL)
                .addQueryParam("pvId", params.get("pvId"))
                .addParam("spm", params.get("spm"))
                .addParam("pageNum", params.get("pageNum"))
                .addParam("type", params.get("type"))
                .addParam("pageSize",params.get("pageSize"))
                .execute(requestListener);
    }
}
