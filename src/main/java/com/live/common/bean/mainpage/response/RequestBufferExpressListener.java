/*
 * Callback for a request that yields ExpressData items: success passes the list, failure passes
 * nothing.
 */
package com.live.common.bean.mainpage.response;

import com.live.common.bean.express.ExpressData;

import java.util.List;

public interface RequestBufferExpressListener {

    // 请求成功
    void onSuccess(List<ExpressData> list);
    // 请求失败
    void onFailure();

}
