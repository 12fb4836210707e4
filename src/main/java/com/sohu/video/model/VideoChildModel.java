/*
 * Issues the HTTP GET requests behind a video child feed: two region-feed loads and a
 * recommendation list, each parsed into a VideoChildBeanResponse and handed to the caller's
 * listener along with the lifecycle owner. Every request carries the pvId given at construction as
 * a header, plus a fresh requestId token and the current access token as Authorization.
 */
package com.sohu.video.model;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.newer.net.NetworkClient;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.video.response.VideoChildBeanResponse;
import com.live.common.constant.NetworkConsts;
import com.live.common.util.CommonUtils;
import com.sohu.video.model.i.IVideoChildModel;

import java.util.Map;

public class VideoChildModel implements IVideoChildModel {
    /**
     * Page-view id sent as the pvId header on every request; set only by the constructor and not
     * reassigned in this class.
     */
    private String pvId;

    public VideoChildModel(String pvId) {
        this.pvId = pvId;
    }

    /*
     * 获取地区下的feed
     * @param args 包含了 pageSize、pageNum、suv、regionId
     */
    @Override
    public void loadRegionFeed(LifecycleOwner owner, Map<String, String> args, RequestListener<VideoChildBeanResponse> listener) {
        // With a null map or listener the call returns quietly: no request is sent and nothing is
        // reported back.
        if (args == null || listener == null) {
            return;
        }

        // Paging, suv and regionId are copied straight from args by key; requestId and
        // Authorization are read anew on each call, so a token refreshed after login is used by
        // the next request.
        NetworkClient.newGet("video/videoFeedByRegion")
                .addParam("pageSize", args.get("pageSize"))//每页数量
                .addParam("pageNum", args.get("pageNum"))//页码
                .addParam("suv", args.get("suv"))
                .addParam("regionId", args.get("regionId"))
                .addHeader("pvId", pvId)
                .addHeader("requestId", CommonUtils.generateToken())
                .addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
                .withBaseUrl(NetworkConsts.APP_URL)
                .execute(owner, VideoChildBeanResponse.class, listener);
    }

    /*
     * 获取为你推荐的video列表
     * @param args 包含了 newsId
     */
    @Override
    public void loadRecommend(LifecycleOwner owner, Map<String, String> args, RequestListener<VideoChildBeanResponse> listener) {
        if (args == null || listener == null) {
            return;
        }

        // Unlike the region calls, paging is fixed at the first page of 19 items, and only the
        // newsId entry is read, sent under the parameter name mpId.
        NetworkClient.newGet("video/recommend")
                .addParam("mpId", args.get("newsId"))
                .addParam("pageNum", "1")//当前页
                .addParam("pageSize", "19")
                .addHeader("pvId", pvId)
                .addHeader("requestId", CommonUtils.generateToken())
                .addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
                .withBaseUrl(NetworkConsts.APP_URL)
                .execute(owner, VideoChildBeanResponse.class, listener);
    }

    /*
     * 获取地区下的feed
     * @param args 包含了 pageSize、pageNum、suv、regionId
     */
    @Override
    public void loadRegionVideos(LifecycleOwner owner, Map<String, String> args, RequestListener<VideoChildBeanResponse> listener) {
        if (args == null || listener == null) {
            return;
        }

        // Sends the same path, parameters and headers as loadRegionFeed, so both give the same
        // result for the same args.
        NetworkClient.newGet("video/videoFeedByRegion")
                .addParam("pageSize", args.get("pageSize"))//每页数量
                .addParam("pageNum", args.get("pageNum"))//页码
                .addParam("suv", args.get("suv"))
                .addParam("regionId", args.get("regionId"))
                .addHeader("pvId", pvId)
                .addHeader("requestId", CommonUtils.generateToken())
                .addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
                .withBaseUrl(NetworkConsts.APP_URL)
                .execute(owner, VideoChildBeanResponse.class, listener);
    }

}
