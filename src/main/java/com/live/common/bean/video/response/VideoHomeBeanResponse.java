package com.live.common.bean.video.response;

import com.live.common.bean.video.VideoHomeTabData;

/**
 * Response of the video home tabs.
 */
public class VideoHomeBeanResponse {
    /**
     * There are no getters; code, msg and data are read as fields.
     */
    public int code;
    public String msg;
    public VideoHomeTabData data;
}
