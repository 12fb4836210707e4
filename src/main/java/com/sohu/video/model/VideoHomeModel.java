/*
 * Fetches the video channel's tab data from a fixed path on the app base URL and delivers it to
 * the listener as a VideoHomeBeanResponse, tagging the request with the stored pvId header.
 */
package com.sohu.video.model;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.newer.net.NetworkClient;
import com.live.common.bean.video.response.VideoHomeBeanResponse;
import com.live.common.constant.NetworkConsts;
import com.sohu.video.model.i.IVideoHomeModel;

import java.util.Map;

public class VideoHomeModel implements IVideoHomeModel {
    private String pvId;
    private static final String videoTabPath = "tab/videoTab";

    /**
     * Leaves pvId null, and that null is what loadHomeTab passes to addHeader.
     */
    public VideoHomeModel() {
    }

    public VideoHomeModel(String pvId) {
        this.pvId = pvId;
    }

    @Override
    public void loadHomeTab(LifecycleOwner owner, Map<String, String> args, RequestListener<VideoHomeBeanResponse> listener) {
        // Only the listener is checked; args is never read, so a null map still sends the request.
        if (listener == null) {
            return;
        }

        NetworkClient.newGet(videoTabPath)
                .withBaseUrl(NetworkConsts.APP_URL)
                .addHeader("pvId", pvId)
                .execute(owner, VideoHomeBeanResponse.class, listener);
    }

}
