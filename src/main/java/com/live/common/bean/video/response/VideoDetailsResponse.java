/*
 * Public-field holder pairing an int code and message with a VideoDetailsBean payload.
 */
package com.live.common.bean.video.response;

import com.live.common.bean.video.VideoDetailsBean;

public class VideoDetailsResponse {

    public int code;
    public String msg;
    public VideoDetailsBean data;


}
