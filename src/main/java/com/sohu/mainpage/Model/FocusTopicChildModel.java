/*
 * Loads pages of a focus topic feed for the child screen. Both methods read the pvId header and
 * the spm, page number, page size, type and topic values from the params map and send a GET to the
 * topic endpoint, giving the parsed FocusTopicResponse to the listener. Neither keeps state, and
 * both return silently when params or the listener is null.
 */
package com.sohu.mainpage.Model;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.newer.net.NetworkClient;
import com.live.common.bean.watchfocus.FocusTopicResponse;
import com.live.common.constant.NetworkConsts;
import com.sohu.mainpage.contract.FocusTopicChildContract;

import java.util.Map;

public class FocusTopicChildModel implements FocusTopicChildContract.IFocusTopicChildModel {

    /**
     * 加载更多的图文聚焦
     */
    @Override
    public void loadMoreGraphicWords(LifecycleOwner owner, final Map<String, String> params, RequestListener<FocusTopicResponse> requestListener) {
        if (params == null || requestListener == null) {
            return;
        }

        // A key missing from params is sent as null.
        NetworkClient.newGet("focus/topic/v1")
                .withBaseUrl(NetworkConsts.APP_URL)
                .addHeader("pvId", params.get("pvId"))
                .addParam("spm", params.get("spm"))//加载此数据的模块名称
                .addParam("pageNum", params.get("pageNum"))//页码
                .addParam("pageSize", params.get("pageSize"))//加载数量
                .addParam("type", params.get("type"))
                .addParam("topic", params.get("topic"))//聚焦名称
                .execute(owner, FocusTopicResponse.class, requestListener);
    }

    /**
     * 刷新的图文聚焦
     */
    @Override
    public void refreshGraphicWords(LifecycleOwner owner, final Map<String, String> params, RequestListener<FocusTopicResponse> requestListener) {
        if (params == null || requestListener == null) {
            return;
        }
        // Uses the same endpoint and the same keys as loadMoreGraphicWords; only the order of the
        // builder calls differs.
        NetworkClient.newGet("focus/topic/v1")
                .withBaseUrl(NetworkConsts.APP_URL)
                .addHeader("pvId", params.get("pvId"))
                .addParam("pageNum", params.get("pageNum"))//页码
                .addParam("pageSize", params.get("pageSize"))//加载数量
                .addParam("type", params.get("type"))
                .addParam("spm", params.get("spm"))//加载此数据的模块名称
                .addParam("topic", params.get("topic"))//聚焦名称
                .execute(owner, FocusTopicResponse.class, requestListener);
    }
}
