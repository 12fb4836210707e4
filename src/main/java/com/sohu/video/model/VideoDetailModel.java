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

/**
 * PV_ID is inherited from BaseModel and is set here once, so every request reuses the pvId passed
 * in.
 */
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
        // A null map or listener drops the request with no callback.
        if (args == null || listener == null) {
            return;
        }

        // newsId is sent as mpId; a missing pageNum or pageSize key reads as null from the map.
        NetworkClient.newGet("video/recommend")
                .param("mpId", args.get("newsId"))
                .param("pageNum", args.get("pageNum"))//当前页
                .param("pageSize", args.get("pageSize"))//每页数量
                .header("pvId", PV_ID)
                .header("requestId", CommonUtils.generateToken())
                .header("Authorization", SHMUserInfoUtils.getAccessToken())
                .baseUrl(NetworkConsts.APP_URL)
                .request(owner, VideoChildBeanResponse.class, listener);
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

        // Sends exactly the same request as loadRecommendList.
        NetworkClient.newGet("video/recommend")
                .param("mpId", args.get("newsId"))
                .param("pageNum", args.get("pageNum"))//当前页
                .param("pageSize", args.get("pageSize"))//每页数量
                .header("pvId", PV_ID)
                .header("requestId", CommonUtils.generateToken())
                .header("Authorization", SHMUserInfoUtils.getAccessToken())
                .baseUrl(NetworkConsts.APP_URL)
                .request(owner, VideoChildBeanResponse.class, listener);
    }


    /**
     * Unlike the recommend calls, this sends no requestId or Authorization header, only pvId.
     */
    @Override
    public void loadArticleDetail(LifecycleOwner owner, Map<String, String> args, RequestListener<VideoDetailsResponse> listener) {
        if (args == null || listener == null) {
            return;
        }

        NetworkClient.newGet("article/detail")
                .baseUrl(NetworkConsts.APP_URL)
                .param("mpId", args.get("mpId"))
                .param("authorId", args.get("authorId"))
                .header("pvId", PV_ID)
                .request(owner, VideoDetailsResponse.class, listener);
    }
}
