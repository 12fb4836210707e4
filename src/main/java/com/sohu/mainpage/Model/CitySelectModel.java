/*
 * Fetches the user's location for city selection: getLocation sends a GET to the location endpoint
 * and hands the parsed LocationResponse to the caller's listener, and does nothing when that
 * listener is null.
 */
package com.sohu.mainpage.Model;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.newer.net.NetworkClient;
import com.live.common.bean.usercenter.response.LocationResponse;
import com.live.common.constant.NetworkConsts;

import java.util.Map;

public class CitySelectModel implements ICitySelectModel {
    private String pv_id;

    public CitySelectModel(String pv_id) {
        this.pv_id = pv_id;
    }

    @Override
    public void getLocation(LifecycleOwner owner, Map<String, String> uriQuery, RequestListener<LocationResponse> requestListener) {
        if (requestListener == null) {
            return;
        }

        // The base url comes from NetworkConsts.serverOr with a portal path and a fallback
        // address.
        NetworkClient.newGet("pc-home-city/home-data/ip2location")
                .withBaseUrl(NetworkConsts.serverOr("portal/", "http://v2.news.example/api/"))
                .execute(owner, LocationResponse.class, requestListener);
    }
}
