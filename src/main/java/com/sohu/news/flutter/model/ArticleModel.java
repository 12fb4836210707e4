/*
 * Loads an article's detail through a GET to the "article/detail" endpoint on the app base URL. It
 * takes "mpId" and "authorId" from the caller's map and sends the page view id given at
 * construction as the "pvId" header. The response is parsed as ArticleDetailResponse and passed to
 * the caller's listener.
 */
package com.sohu.news.flutter.model;

import android.os.Build;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.newer.net.NetworkClient;
import com.live.common.CommonApplication;
import com.live.common.bean.news.response.ArticleDetailResponse;
import com.live.common.constant.NetworkConsts;
import com.live.common.util.BuildConfigUtils;
import com.live.common.util.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

public class ArticleModel implements IArticleModel {


    /**
     * Set once in the constructor and sent with every detail request, so one instance belongs to
     * one page view.
     */
    private String pageViewId;

    public ArticleModel(String pageViewId){
        this.pageViewId = pageViewId;
    }

    /**
     * Builds a new map of device and app identifiers on each call, tagged with the given page view
     * id.
     */
    private HashMap<String, String> buildCommonParams(String pvId) {
        HashMap<String, String> headParamMap = new HashMap<>();
        headParamMap.put("suv", UserInfoUtils.getSuv());
        headParamMap.put("os", "android");
        headParamMap.put("brand", android.os.Build.BRAND);
        headParamMap.put("version", CommonApplication.VERSION_2 + "");
        headParamMap.put("appVersion", BuildConfigUtils.flavor);
        headParamMap.put("pvId", pvId);
        return headParamMap;
    }

    @Override
    public void loadArticleDetail(LifecycleOwner owner, Map<String, String> params, RequestListener<ArticleDetailResponse> r) {
        // With a null map or listener the call does nothing and no callback ever fires, so callers
        // get no error signal.
        if(params!=null&&r!=null){
            // A key missing from the map gives null from get, and that null is passed to addParam
            // as the parameter value.
            NetworkClient.newGet("article/detail")
                    .withBaseUrl(NetworkConsts.APP_URL)
                    .addParam("mpId", params.get("mpId"))
                    .addParam("authorId", params.get("authorId"))
                    .addHeader("pvId", pageViewId)
                    .execute(owner, ArticleDetailResponse.class, r);
        }
    }
}
