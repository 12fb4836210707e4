package com.live.common.bean.mainpage.response;

import com.live.common.bean.mainpage.MainPageDataBean;

/**
 * Response of homepage/v1: the native home page sections.
 */
public class MainPageResponse {
    /**
     * Only msg and data have getters; code is read as a field.
     */
    public int code;
    public String msg;
    public MainPageDataBean data;

    public String getMsg() {
        return msg;
    }

    public MainPageDataBean getData() {
        return data;
    }
}
