/*
 * Callback for a request that yields main-page sections; onSuccess delivers the list, and
 * onFailure carries no error detail.
 */
package com.live.common.bean.mainpage.response;

import com.live.common.bean.mainpage.MainPageSectionBean;

import java.util.List;

public interface RequestBufferMainPageSectionBeanListener {

    // 请求成功
    void onSuccess(List<MainPageSectionBean> list);
    // 请求失败
    void onFailure();

}
