/*
 * Supplies data for a bottom dialog. Location and weather come from NetworkClient GETs.
 * Recommendation pages come from CISManager requests built from the pvId, the session id, a scene
 * key chosen by page type and an optional city id, and one cached string is kept in SPUtils.
 * setCityId has to run before a load or refresh for the city to be included. Request methods with
 * a null listener or missing paging values return without calling back.
 */
package com.sohu.mainpage.Model;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.newer.net.NetworkClient;
import com.core.utils.SPUtils;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.usercenter.response.LocationResponse;
import com.live.common.bean.usercenter.response.WeatherResponse;
import com.live.common.constant.NetworkConsts;
import com.live.common.manager.SessionManager;
import com.dorbelio.cislibrary.manager.CISManager;
import com.dorbelio.cislibrary.request.CISCallBackArticle;
import com.dorbelio.cislibrary.request.SceneParam;

import java.util.Map;

public class BottomDialogModel implements IBottomDialogModel {
    /**
     * A static key, so every instance reads and writes the same cached string.
     */
    private static final String KEY_SAVE_BUFFER_DATA_RECOMMEND = "key_save_buffer_data_recommend";

    private String pvID;
    private int pageType;
    private String cis_spm;
    private String cityId;

    public BottomDialogModel(String pvId, int pageType) {
        this.pvID = pvId;
        this.pageType = pageType;

        // Only page types 1 and 2 set a scene key; for any other value cis_spm stays null.
        if (pageType == 1) {
            this.cis_spm = "smshwap.rec.fd";
        } else if (pageType == 2) {
            this.cis_spm = "smshwap.local-news.fd";
        }
    }

    @Override
    public String getBufferData() {
        // Returns an empty string when nothing has been cached.
        return SPUtils.getString2(KEY_SAVE_BUFFER_DATA_RECOMMEND, "");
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

    @Override
    public void getWeather(LifecycleOwner owner, String stationId, String type, Map<String, String> uriQuery, RequestListener<WeatherResponse> requestListener) {
        if (requestListener == null) {
            return;
        }

        NetworkClient.newGet("weather/mobileApp")
                .withBaseUrl(NetworkConsts.WEATHER_URL)
                .addParam("stationId", stationId)
                .addParam("type", type)
                .execute(owner, WeatherResponse.class, requestListener);
    }

    @Override
    public void loadMoreBottomNew(Map<String, String> map, CISCallBackArticle requestListener) {
        if (map == null || requestListener == null) {
            return;
        }

        String pageNo = map.get("page");
        String pageSize = map.get("size");

        // Both page and size must be present; Integer.parseInt below then needs them to be numeric
        // text.
        if (TextUtils.isEmpty(pageNo) || TextUtils.isEmpty(pageSize)) {
            return;
        }

        // Example: page "2" and size "10" request page 2 with 10 items for this scene; cityId is
        // null unless setCityId was called.
        CISManager.createRequest().pvId(pvID).sessionId(SessionManager.getInstance().getSessionId())
                .addParams(new SceneParam(cis_spm, Integer.parseInt(pageNo), Integer.parseInt(pageSize), "", "", cityId))
                .executeArticle(requestListener);
    }

    @Override
    public void refreshBottomNew(Map<String, String> map, CISCallBackArticle requestListener) {
        if (map == null || requestListener == null) {
            return;
        }

        String pageNo = map.get("page");
        String pageSize = map.get("size");

        if (TextUtils.isEmpty(pageNo) || TextUtils.isEmpty(pageSize)) {
            return;
        }

        // Unlike loadMoreBottomNew, the refresh request also carries the logged-in user id.
        CISManager.createRequest().pvId(pvID).userId(SHMUserInfoUtils.getUserId()).sessionId(SessionManager.getInstance().getSessionId())
                .addParams(new SceneParam(cis_spm, Integer.parseInt(pageNo), Integer.parseInt(pageSize), "", "", cityId))
                .executeArticle(requestListener);
    }

    @Override
    public void saveBufferData(String bufferStr) {
        // An empty or null string is not saved, so the earlier cached value stays.
        if (!TextUtils.isEmpty(bufferStr)) {
            SPUtils.put2(KEY_SAVE_BUFFER_DATA_RECOMMEND, bufferStr);
        }
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
