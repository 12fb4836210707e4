/*
 * Declares one lifecycle-bound location request whose result goes to a RequestListener.
 */
package com.sohu.mainpage.Model;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.RequestListener;
import com.live.common.bean.usercenter.response.LocationResponse;

import java.util.Map;

public interface ICitySelectModel {
    void getLocation(final LifecycleOwner owner, Map<String, String> uriQuery, RequestListener<LocationResponse> requestListener);
}
