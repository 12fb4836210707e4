/*
 * Callback delivering a list of strings on success, or a bare failure signal.
 */
package com.live.common.bean.mainpage.response;

import java.util.List;

public interface RequestBufferStringListener {

    // 请求成功
    void onSuccess(List<String> list);
    // 请求失败
    void onFailure();

}
