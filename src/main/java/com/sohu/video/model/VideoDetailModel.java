/*
 * Requests data for a video detail page: two calls fetch a paged recommendation list for a given
 * item, and one fetches the item's article detail as a VideoDetailsResponse. Each call returns
 * early on a null args map or listener, and otherwise hands a built GET request to NetworkClient
 * with the owner and listener. The page-view id passed to the constructor is kept in the PV_ID
 * field inherited from BaseModel and sent as the pvId header.
 */
package com.sohu.video.model;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.newer.net.NetworkClient;
import com.live.common.basemodule.BaseModel;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.video.response.VideoChildBeanResponse;
import com.live.common.bean.video.response.VideoDetailsResponse;
import com.live.common.constant.NetworkConsts;
import com.live.common.util.CommonUtils;
import com.sohu.video.model.i.IVideoDetailModel;

import java.util.Map;

public class VideoDetailModel extends BaseModel implements IVideoDetailModel {

    public VideoDetailModel(String pvId) {
        this.PV_ID = pvId;
    }

    /*
     * 获取为你推荐的视频列表
     * @param args 包含了 newsId
     */
    @Override
    public void loadRecommendList(LifecycleOwner owner, Map<String, String> args, RequestListener<VideoChildBeanResponse> listener) {
        if (args == null || listener == null) {
            return;
        }

        // Paging comes from the caller here: pageNum and pageSize are read from args and newsId is
        // sent as mpId, so newsId 42 with pageNum 2 and pageSize 10 asks for the second page of
        // ten.
        NetworkClient.newGet("video/recommend")
                .addParam("mpId", args.get("newsId"))
                .addParam("pageNum", args.get("pageNum"))//当前页
                .addParam("pageSize", args.get("pageSize"))//每页数量
                .addHeader("pvId", PV_ID)
                .addHeader("requestId", CommonUtils.generateToken())
                .addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
                .withBaseUrl(NetworkConsts.APP_URL)
                .execute(owner, VideoChildBeanResponse.class, listener);
    }

    /*
     * 获取为你推荐的视频列表
     * @param args 包含了 newsId
     */
    @Override
    public void loadRecommendDetails(LifecycleOwner owner, Map<String, String> args, RequestListener<VideoChildBeanResponse> listener) {
        if (args == null || listener == null) {
            return;
        }

        // Builds the same request as loadRecommendList, so either method gives the same response
        // for the same args.
        NetworkClient.newGet("video/recommend")
                .addParam("mpId", args.get("newsId"))
                .addParam("pageNum", args.get("pageNum"))//当前页
                .addParam("pageSize", args.get("pageSize"))//每页数量
                .addHeader("pvId", PV_ID)
                .addHeader("requestId", CommonUtils.generateToken())
                .addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
                .withBaseUrl(NetworkConsts.APP_URL)
                .execute(owner, VideoChildBeanResponse.class, listener);
    }


    /**
     * Unlike the recommendation calls, this request sends only the pvId header, with no requestId
     * or Authorization, and reads mpId and authorId from args under their own names.
     */
    @Override
    public void loadArticleDetail(LifecycleOwner owner, Map<String, String> args, RequestListener<VideoDetailsResponse> listener) {
        if (args == null || listener == null) {
            return;
        }

        NetworkClient.newGet("article/detail")
                .withBaseUrl(NetworkConsts.APP_URL)
                .addParam("mpId", args.get("mpId"))
                .addParam("authorId", args.get("authorId"))
                .addHeader("pvId", PV_ID)
                .execute(owner, VideoDetailsResponse.class, listener);
    }
}
