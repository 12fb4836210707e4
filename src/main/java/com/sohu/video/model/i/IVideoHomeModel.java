/*
 * Declares the single call that loads the video channel's tab data into a VideoHomeBeanResponse
 * through a listener.
 */
package com.sohu.video.model.i;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.live.common.bean.video.response.VideoHomeBeanResponse;

import java.util.Map;

public interface IVideoHomeModel {
    /*
     * 获取视频频道顶部tab
     */
    void loadHomeTab(LifecycleOwner owner, Map<String, String> args, RequestListener<VideoHomeBeanResponse> listener);

}
