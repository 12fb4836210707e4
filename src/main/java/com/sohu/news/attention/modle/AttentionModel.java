/*
 * Sends the follow, unfollow, follow-check and article-detail requests for the attention feature,
 * each bound to the pvId given at construction. Four methods build a NetworkClient request against
 * NetworkConsts.APP_URL, copy chosen keys out of the caller's map, add pvId as a header and pass
 * the typed response to a RequestListener tied to the lifecycle owner. checkAttention instead
 * posts JSON through OKHttpUtil with a separate map of device and app fields, and leaves parsing
 * to the caller's PostCallBack. Every method sends nothing, and calls nothing back, when the map
 * or the callback is null.
 */
package com.sohu.news.attention.modle;

import android.os.Build;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.newer.net.NetworkClient;
import com.core.network.utils.OKHttpUtil;
import com.live.common.CommonApplication;
import com.live.common.bean.news.AttentionResponse;
import com.live.common.bean.news.response.ArticleDetailResponse;
import com.live.common.constant.NetworkConsts;
import com.live.common.util.BuildConfigUtils;
import com.live.common.util.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

public class AttentionModel implements IAttentionModel {
    /**
     * Page-view id, fixed for the instance; sent as the pvId header on each NetworkClient request
     * and as a common field in checkAttention.
     */
    private String pvId;

    public AttentionModel(String pvId) {
        this.pvId = pvId;
    }

    @Override
    public void getArticleDetail(LifecycleOwner lifecycleOwner, Map<String, String> params, RequestListener<ArticleDetailResponse> listener) {
        if (params != null && listener != null) {
            // Only mpId and authorId are read from params; other keys are ignored, and an absent
            // key yields null from the map.
            NetworkClient.newGet("article/detail")
                    .withBaseUrl(NetworkConsts.APP_URL)
                    .addParam("mpId", params.get("mpId"))
                    .addParam("authorId", params.get("authorId"))
                    .addHeader("pvId", pvId)
                    .execute(lifecycleOwner, ArticleDetailResponse.class, listener);
        }
    }

    @Override
    public void attention(LifecycleOwner lifecycleOwner, Map<String, String> params, RequestListener<AttentionResponse> listener) {
        if (params != null && listener != null) {
            // Sends token, followAccountId and userType; the unfollow and state requests below
            // send the same fields without userType.
            NetworkClient.newPost("user/follow")
                    .addParam("token", params.get("token"))
                    .addParam("followAccountId", params.get("followAccountId"))
                    .addParam("userType", params.get("userType"))
                    .addHeader("pvId", pvId)
                    .withBaseUrl(NetworkConsts.APP_URL)
                    .execute(lifecycleOwner, AttentionResponse.class, listener);
        }
    }

    @Override
    public void checkAttention(Map<String, String> params, OKHttpUtil.PostCallBack callBack) {
        if (params != null && callBack != null) {
            // The map is cast to HashMap, so it must be one, as buildFollowParams in the presenter
            // returns; the second map carries the common device and app fields from
            // buildCommonParams.
            OKHttpUtil.getInstance().postJson(NetworkConsts.APP_URL + "user/follow/check", (HashMap) params, buildCommonParams(pvId), callBack);
        }
    }

    /**
     * Builds a fresh map on each call: suv, os, device brand, version, the build flavor as
     * appVersion, and the given pvId; version is turned into a string by concatenation.
     */
    private HashMap<String, String> buildCommonParams(String pvId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("suv", UserInfoUtils.getSuv());
        params.put("os", "android");
        params.put("brand", Build.BRAND);
        params.put("version", "" + CommonApplication.VERSION_2);
        params.put("appVersion", BuildConfigUtils.flavor);
        params.put("pvId", pvId);
        return params;
    }

    @Override
    public void cancelAttention(LifecycleOwner lifecycleOwner, Map<String, String> params, RequestListener<AttentionResponse> listener) {
        if (params != null && listener != null) {
            NetworkClient.newPost("user/unfollow")
                    .addParam("token", params.get("token"))
                    .addParam("followAccountId", params.get("followAccountId"))
                    .addHeader("pvId", pvId)
                    .withBaseUrl(NetworkConsts.APP_URL)
                    .execute(lifecycleOwner, AttentionResponse.class, listener);
        }
    }

    @Override
    public void getAttentionState(LifecycleOwner lifecycleOwner, Map<String, String> params, RequestListener<AttentionResponse> listener) {
        if (params != null && listener != null) {
            // Same endpoint as checkAttention, but through NetworkClient with a typed
            // AttentionResponse instead of a raw OkHttp callback.
            NetworkClient.newPost("user/follow/check")
                    .addParam("token", params.get("token"))
                    .addParam("followAccountId", params.get("followAccountId"))
                    .addHeader("pvId", pvId)
                    .withBaseUrl(NetworkConsts.APP_URL)
                    .execute(lifecycleOwner, AttentionResponse.class, listener);
        }
    }
}
