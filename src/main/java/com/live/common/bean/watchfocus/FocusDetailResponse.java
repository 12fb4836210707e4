/*
 * Envelope of a focus post detail reply: a status code, a message, and the single post as data.
 */
package com.live.common.bean.watchfocus;

import com.live.common.bean.mainpage.WatchFocusGraphicWordBean;

/**
 * Response of a focus post detail.
 */
public class FocusDetailResponse {
    public int code;
    public String msg;
    public WatchFocusGraphicWordBean data;

    public WatchFocusGraphicWordBean getData() {
        return data;
    }
}
