/*
 * Declares what the bottom dialog needs: one cached recommendation string that can be read and
 * saved, location and weather requests bound to a lifecycle owner, and paged recommendation load
 * and refresh calls that answer through a CISCallBackArticle.
 */
package com.sohu.mainpage.Model;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.live.common.bean.usercenter.response.LocationResponse;
import com.live.common.bean.usercenter.response.WeatherResponse;
import com.dorbelio.cislibrary.request.CISCallBackArticle;

import java.util.Map;

public interface IBottomDialogModel {

    // 获取云端推荐缓存数据
    String getBufferData();

    //保存云端推荐缓存数据
    void saveBufferData(String bufferStr);

    /**
     * Results arrive through the listener, not as a return value.
     */
    void getLocation(final LifecycleOwner owner, Map<String, String> uriQuery, RequestListener<LocationResponse> requestListener);

    void getWeather(final LifecycleOwner owner, String stationId, String type, Map<String, String> uriQuery, RequestListener<WeatherResponse> requestListener);

    //小云端推荐加载更多
    void loadMoreBottomNew(Map<String, String> map, CISCallBackArticle requestListener);

    //小云端推荐刷新
    void refreshBottomNew(Map<String, String> map, CISCallBackArticle requestListener);
}
