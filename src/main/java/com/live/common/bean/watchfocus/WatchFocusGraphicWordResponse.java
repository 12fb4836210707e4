/*
 * Envelope of a page of focus posts: a status code, a message, and the posts of that page as a
 * list.
 */
package com.live.common.bean.watchfocus;

import com.live.common.bean.mainpage.WatchFocusGraphicWordBean;
import java.util.List;

/**
 * Response of a page of focus posts.
 */
public class WatchFocusGraphicWordResponse {
    public int code;
    public String msg;
    public List<WatchFocusGraphicWordBean> data;

    public List<WatchFocusGraphicWordBean> getData() {
        return data;
    }
}
