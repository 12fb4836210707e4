/*
 * Contract for favorite and like requests: toggling and querying a favorite, setting or changing a
 * like, and fetching like counts. Each method takes a LifecycleOwner and a token and reports its
 * typed response through a RequestListener.
 */
package com.live.common.collect.model;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.live.common.bean.news.CollectResponse;
import com.live.common.bean.news.IsCollectedResponse;
import com.live.common.bean.news.response.CommonResponse;
import com.live.common.bean.news.response.LikeDataResponse;

public interface ICollectModel {
    void collectArticle(LifecycleOwner lifecycleOwner, String token, Boolean isCollected, String id, RequestListener<CollectResponse> listener);

    void getCollectStatus(LifecycleOwner lifecycleOwner, String token, String id, RequestListener<IsCollectedResponse> listener);

    /**
     * isLike becomes operationType; a null topicId leaves that parameter out, and businessTypeCode
     * 1 decides whether id gets the mp_ prefix.
     */
    void changeLike(LifecycleOwner lifecycleOwner, String token, int isLike, String id,int businessTypeCode,String  topicId, RequestListener<CommonResponse> listener);

    void setLike(LifecycleOwner lifecycleOwner,String token, int isLike, String id,int businessTypeCode, String  topicId, RequestListener<CommonResponse> listener);

    void getLikeData(LifecycleOwner lifecycleOwner, String token, String id,int businessTypeCode, RequestListener<LikeDataResponse> listener);
}
