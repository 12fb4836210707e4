/*
 * Supplies the follow page's tabs locally, with no network call. The listener receives a ready
 * response at once, inside the call.
 */
package com.sohu.mainpage.Model;

import com.core.network.callback.RequestListener;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.mainpage.WatchFocusHomeTabBean;
import com.live.common.bean.watchfocus.WatchFocusTabsResponse;

import java.util.ArrayList;
import java.util.Map;

public class WatchFocusHomeModel implements IWatchFocusHomeModel {
    @Override
    public void getWatchFocusTabs(Map<String, String> params, RequestListener<WatchFocusTabsResponse> requestListener) {
        // Without a listener nothing is built; params are never read.
        if(requestListener == null)
            return;
        WatchFocusTabsResponse data = new WatchFocusTabsResponse();
        data.setCode(200);
        data.setMsg("succeed");
        ArrayList<WatchFocusHomeTabBean> list = new ArrayList<WatchFocusHomeTabBean>();
        // SSO users get the "动态" tab (id 1001, type 1) first. The other two tabs always follow, in
        // the order 1003 then 1002.
        if(SHMUserInfoUtils.isSSOUser())
            list.add(new WatchFocusHomeTabBean(1001L, 1, "动态"));
        list.add(new WatchFocusHomeTabBean(1003L, 3, "实时"));
        list.add(new WatchFocusHomeTabBean(1002L, 2, "综合"));
        data.setData(list);
        requestListener.onSuccess(data);
    }
}
