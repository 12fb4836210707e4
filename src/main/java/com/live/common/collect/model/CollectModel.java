/*
 * Implements ICollectModel by building NetworkClient requests against NetworkConsts.APP_URL, each
 * sending the caller's token as the Authorization header and executing with the given
 * LifecycleOwner so the typed result reaches the listener. Favorite requests send interactionId 11
 * and like requests send 12. Favorite requests and getLikeData always prefix the id with mp_,
 * while setLike and changeLike add the prefix only when businessTypeCode is 1. The two like writes
 * share the same parameter building and differ only in endpoint.
 */
package com.live.common.collect.model;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.newer.net.NetworkClient;
import com.core.network.newer.request.BaseRequest;
import com.live.common.bean.news.CollectResponse;
import com.live.common.bean.news.IsCollectedResponse;
import com.live.common.bean.news.response.CommonResponse;
import com.live.common.bean.news.response.LikeDataResponse;
import com.live.common.constant.NetworkConsts;
import com.live.common.util.CommonUtils;

/**
 * 收藏列表
 */

public class CollectModel implements ICollectModel {

    @Override
    public void collectArticle(LifecycleOwner lifecycleOwner,
            String token, Boolean isCollected, String id, RequestListener<CollectResponse> listener) {
        // operationType inverts the current state: isCollected false sends 1 and true sends 0.
        // isCollected is a boxed Boolean, so a null value throws NullPointerException when it is
        // unboxed here.
        NetworkClient.newPost("interaction/")
                .withBaseUrl(NetworkConsts.APP_URL)
                .addHeader("Authorization", token)
                .addParam("operationType", !isCollected ? 1 : 0)
                .addParam("businessId", "mp_" + id)
                .addParam("interactionId", 11)
                .execute(lifecycleOwner, CollectResponse.class, listener);
    }

    @Override
    public void getCollectStatus(LifecycleOwner lifecycleOwner,String token, String id, RequestListener<IsCollectedResponse> listener) {
        // The prefixed id goes both into the path and into the businessId parameter;
        // interactionOption is fixed at 1.
        NetworkClient.newGet("interaction/mp_" + id)
                .withBaseUrl(NetworkConsts.APP_URL)
                .addHeader("Authorization", token)
                .addParam("businessId", "mp_" + id)
                .addParam("interactionId", 11)
                .addParam("interactionOption", 1)
                .execute(lifecycleOwner, IsCollectedResponse.class, listener);
    }

    @Override
    public void getLikeData(LifecycleOwner lifecycleOwner, String token, String id, int businessTypeCode, RequestListener<LikeDataResponse> listener) {
        NetworkClient.newGet("like/data")
                .withBaseUrl(NetworkConsts.APP_URL)
                .addHeader("Authorization", token)
                .addParam("businessId", "mp_" + id)
                .addParam("interactionId", 12)
                .addParam("businessTypeCode", businessTypeCode)
                .execute(lifecycleOwner, LikeDataResponse.class, listener);
    }

    @Override
    public void setLike(LifecycleOwner lifecycleOwner,
            String token, int isLike, String id, int businessTypeCode,String topicId,
            RequestListener<CommonResponse> listener) {
        // A new requestId comes from CommonUtils.generateToken on each call, and isLike is passed
        // through unchanged as operationType.
        BaseRequest baseRequest= NetworkClient.newPost("like/")
                .withBaseUrl(NetworkConsts.APP_URL)
                .addHeader("Authorization", token)
                .addParam("requestId", CommonUtils.generateToken())
                .addParam("operationType", isLike)
                .addParam("interactionId", 12)
                .addParam("businessTypeCode", businessTypeCode);
        // topicId is sent only when it is non-null.
        if(topicId!=null)
            baseRequest .addParam("topicId", topicId);
        // Only businessTypeCode 1 gets the prefix: id 42 with code 1 sends mp_42, and with code 2
        // sends 42.
        if(businessTypeCode==1)
            baseRequest .addParam("businessId", "mp_" + id);
        else
            baseRequest .addParam("businessId", id);
        // Execution comes last so the optional topicId and businessId are already on the builder.
        baseRequest
                .execute(lifecycleOwner, CommonResponse.class, listener);
    }

    @Override
    public void changeLike(LifecycleOwner lifecycleOwner,
            String token, int isLike, String id, int businessTypeCode,String topicId,
            RequestListener<CommonResponse> listener) {

        // Builds the same parameters as setLike but posts them to like/change.
        BaseRequest baseRequest= NetworkClient.newPost("like/change")
                .withBaseUrl(NetworkConsts.APP_URL)
                .addHeader("Authorization", token)
                .addParam("requestId", CommonUtils.generateToken())
                .addParam("operationType", isLike)
                .addParam("interactionId", 12)
                .addParam("businessTypeCode", businessTypeCode);
        if(topicId!=null)
            baseRequest .addParam("topicId", topicId);
        if(businessTypeCode==1)
            baseRequest .addParam("businessId", "mp_" + id);
        else
            baseRequest .addParam("businessId", id);
        baseRequest
                .execute(lifecycleOwner, CommonResponse.class, listener);
    }
}
