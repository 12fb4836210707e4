/*
 * Declares the calls a video detail screen needs: two recommendation-list loads that return a
 * VideoChildBeanResponse and one article-detail load that returns a VideoDetailsResponse, all
 * driven by a string argument map.
 */
package com.sohu.video.model.i;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.live.common.bean.video.response.VideoChildBeanResponse;
import com.live.common.bean.video.response.VideoDetailsResponse;

import java.util.Map;

/**
 * Implemented by VideoDetailModel, which also reads the paging keys pageNum and pageSize from args
 * for both recommendation loads.
 */
public interface IVideoDetailModel {

    /*
     * 获取为你推荐的视频列表
     * @param args 包含了 newsId
     */
    void loadRecommendList(LifecycleOwner owner, Map<String, String> args, RequestListener<VideoChildBeanResponse> listener);

    /*
     * 获取为你推荐的视频列表
     * @param args 包含了 newsId
     */
    void loadRecommendDetails(LifecycleOwner owner, Map<String, String> args, RequestListener<VideoChildBeanResponse> listener);

    /*
     * 获取视频详情
     * @param args 包含了 mpId、authorId
     */
    void loadArticleDetail(LifecycleOwner owner, Map<String, String> args, RequestListener<VideoDetailsResponse> listener);
}
