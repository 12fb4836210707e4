/*
 * Envelope of the focus home page's tab list. Unlike the other reply types, it has setters for
 * code, msg and data, so a reply can also be assembled in code, not only read.
 */
package com.live.common.bean.watchfocus;

import com.live.common.bean.mainpage.WatchFocusHomeTabBean;
import java.util.ArrayList;

/**
 * The tabs of the focus home page.
 */
public class WatchFocusTabsResponse {
    public int code;
    public String msg;
    /**
     * Declared as ArrayList rather than List, so the getter returns a type that can be passed
     * wherever an ArrayList is required.
     */
    public ArrayList<WatchFocusHomeTabBean> data;

    public int getCode() {
        return code;
    }

    public ArrayList<WatchFocusHomeTabBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(ArrayList<WatchFocusHomeTabBean> data) {
        this.data = data;
    }
}
