/*
 * Envelope of a video list reply: a status code, a message, and one page of videos as
 * CommonFocusVideoBean items.
 */
package com.live.common.bean.video.response;

import com.live.common.bean.video.CommonFocusVideoBean;
import java.util.List;

/**
 * Response of a video list.
 */
public class VideoChildBeanResponse {
    public int code;
    public String msg;
    public List<CommonFocusVideoBean> data;

    public List<CommonFocusVideoBean> getData() {
        return data;
    }
}
