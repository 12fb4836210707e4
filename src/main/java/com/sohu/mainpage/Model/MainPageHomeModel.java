/*
 * Supplies the home screen's search hot words, their local cache, and its top tab list. Hot words
 * come from a GET tagged with the page view id given at construction. Callers can store the raw
 * JSON with saveBufferSearchText and read it back as a list through getBufferSearchText. The tab
 * list is built in memory from fixed entries plus the stored city name and a spotlight flag, and
 * is delivered synchronously.
 */
package com.sohu.mainpage.Model;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.newer.net.NetworkClient;
import com.core.utils.DataStoreUtil;
import com.core.utils.LogPrintUtils;
import com.core.utils.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.live.common.bean.mainpage.WatchFocusHomeTabBean;
import com.live.common.bean.mainpage.response.RequestBufferStringListener;
import com.live.common.bean.mainpage.response.SearchResponse;
import com.live.common.bean.watchfocus.WatchFocusTabsResponse;
import com.live.common.constant.NetworkConsts;
import com.live.common.manager.GSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainPageHomeModel implements IMainPageHomeModel {

    public static final String KEY_PAGE_WORLD_CUP="showWorldCup";
    /**
     * Preference key whose boolean, false by default, decides whether getWatchFocusTabs appends a
     * fifth tab.
     */
    public static final String KEY_PAGE_SPOTLIGHT="showSpotlight";
    private String pvID;
    public MainPageHomeModel(String pvID){
        this.pvID=pvID;
    }

    //获取搜索热词
    @Override
    public void getSearchText(LifecycleOwner lifecycleOwner, RequestListener<SearchResponse> listener) {
        // A null listener means no request is sent.
        if (listener == null) {
            return;
        }
        NetworkClient.newGet("search/hot")
                .withBaseUrl(NetworkConsts.SEARCH_URL)
                .addParam("pvId", pvID)
                .execute(lifecycleOwner, SearchResponse.class, listener);
    }

    /**
     * 获取缓存搜索热词
     */
    @Override
    public void getBufferSearchText(RequestBufferStringListener listener) {
        if (listener == null) {
            return;
        }
        String searchText = DataStoreUtil.INSTANCE.getString("buffer_main_search_text");
        LogPrintUtils.logDebug("getBufferSearchText :"+searchText);
        // A missing or empty string, including the empty value saveBufferSearchText writes for
        // null, reports onFailure instead of parsing.
        if (!(searchText == null || TextUtils.isEmpty(searchText))) {
            // The stored text must be a JSON array of strings, e.g. ["a","b"] gives a two-item
            // list.
            List<String> result = GSON.getInstance().fromJson(searchText, new TypeToken<List<String>>() {
            }.getType());
            listener.onSuccess(result);
        } else {
            listener.onFailure();
        }
    }

    @Override
    public void saveBufferSearchText(String result) {
        // Null is stored as an empty string so a later read takes the failure path.
        if(result==null){
            DataStoreUtil.INSTANCE.putString("buffer_main_search_text","");
        }else{
            DataStoreUtil.INSTANCE.putString("buffer_main_search_text",result);
        }
    }

    /**
     * 获取栏目信息
     */
    @Override
    public void getWatchFocusTabs(Map<String, String> params, RequestListener<WatchFocusTabsResponse> listener) {
        // The params map is not read; the response is built locally and passed to onSuccess on the
        // caller's thread.
        if (listener == null) {
            return;
        }
        //栏目写死
        WatchFocusTabsResponse watchFocusTabsResponse=new WatchFocusTabsResponse();
        watchFocusTabsResponse.setCode(200);
        watchFocusTabsResponse.setMsg("succeed");
        ArrayList<WatchFocusHomeTabBean> watchFocusHomeTabBeans=new ArrayList<>();
        watchFocusHomeTabBeans.add(new WatchFocusHomeTabBean(1006L,2,
                "关注"));
        watchFocusHomeTabBeans.add(new WatchFocusHomeTabBean(1004L,3,
                "精选"));
        watchFocusHomeTabBeans.add(new WatchFocusHomeTabBean(1005L,2,
                "推荐"));
        //取本地城市名，为空时默认北京
        String cityName=SPUtils.getString2( "local_city_name","");
            String tabTitle;
        // An empty stored city name falls back to 北京; a stored name such as 上海 becomes the fourth
        // tab's title instead.
        if (TextUtils.isEmpty(cityName)){
            tabTitle="北京";
        }else{
            tabTitle=cityName;
        }
        // The city tab is always fourth, giving ids 1006, 1004, 1005, 1007 in order, followed by
        // 1008 only when the spotlight flag is true.
        watchFocusHomeTabBeans.add(new WatchFocusHomeTabBean(1007L,2,
                tabTitle));
        //根据Key 存储值来判断是Stoplight是展示。
        if (SPUtils.getBoolean2(KEY_PAGE_SPOTLIGHT,false)){
            watchFocusHomeTabBeans.add(new WatchFocusHomeTabBean(1008L,2,
                    "短内容"));
        }
        watchFocusTabsResponse.setData(watchFocusHomeTabBeans);
        listener.onSuccess(watchFocusTabsResponse);
    }
}
