/*
 * Builds GET requests for push history. loadPushHistory and refreshPushHistory send identical
 * requests with startId and pageSize from the map, differing only in name, to a host that
 * getBaseUrl chooses on each call.
 */
package com.sohu.usercenter.model;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.newer.net.NetworkClient;
import com.live.common.bean.usercenter.response.PushHistoryResponse;
import com.live.common.constant.NetworkConsts;
import com.live.common.debug.EnvState;
import com.live.common.debug.EnvUtil;

import java.util.Map;

public class PushHistoryModel {
    /**
     * Evaluated on each request, so a change to EnvUtil's environment takes effect on the next
     * call; only EnvState.Test uses the fixed test host, and every other state uses
     * NetworkConsts.BASE_URL.
     */
    private String getBaseUrl(){
        EnvState env = EnvUtil.INSTANCE.currentEnv();
        if (env==EnvState.Test){
            return "http://test.mobile.example/app/";
        }
        return NetworkConsts.BASE_URL;
    }

    public void loadPushHistory(LifecycleOwner lifecycleOwner, Map<String, String> paramMap,
                                RequestListener<PushHistoryResponse> responseRequestListener) {
        // A null map or listener returns without sending anything or notifying the listener.
        if (paramMap == null || responseRequestListener == null) {
            return;
        }
        NetworkClient.newGet("push/history").withBaseUrl(getBaseUrl())
                .addParam("startId", paramMap.get("startId"))
                .addParam("pageSize", paramMap.get("pageSize"))
                .execute(lifecycleOwner,PushHistoryResponse.class, responseRequestListener);
    }

    public void refreshPushHistory(LifecycleOwner lifecycleOwner, Map<String, String> paramMap, RequestListener<PushHistoryResponse> responseRequestListener) {
        // Same guard as loadPushHistory.
        if (paramMap == null || responseRequestListener == null) {
            return;
        }
        NetworkClient.newGet("push/history").withBaseUrl(getBaseUrl())
                .addParam("startId", paramMap.get("startId"))
                .addParam("pageSize", paramMap.get("pageSize"))
                .execute(lifecycleOwner,PushHistoryResponse.class, responseRequestListener);
    }
}
