/*
 * Declares the network calls a video child feed model offers, each taking a lifecycle owner, a
 * string map of request arguments and a listener for a VideoChildBeanResponse.
 */
package com.sohu.video.model.i;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.live.common.bean.video.response.VideoChildBeanResponse;

import java.util.Map;

/**
 * Implemented by VideoChildModel; the argument keys each method reads are listed on the method.
 */
public interface IVideoChildModel {
    /*
     * 获取地区下的feed
     * @param args 包含了 pageSize、pageNum、suv、regionId
     */
    void loadRegionFeed(LifecycleOwner owner, Map<String, String> args, RequestListener<VideoChildBeanResponse> listener);


    /*
     * 获取为你推荐的视频列表
     * @param args 包含了 newsId
     */
    void loadRecommend(LifecycleOwner owner, Map<String, String> args, RequestListener<VideoChildBeanResponse> listener);


    /*
     * 获取地区下的feed
     * @param args 包含了 pageSize、pageNum、suv、regionId
     */
    void loadRegionVideos(LifecycleOwner owner, Map<String, String> args, RequestListener<VideoChildBeanResponse> listener);

}
