/*
 * View contract for city selection, reporting a located result or a failure message.
 */
package com.sohu.mainpage.activity;

import com.live.common.bean.usercenter.LocationData;
import com.live.common.mvp.view.LifeCycleView;

public interface ICitySelectView extends LifeCycleView {
    void getLocationSuccess(LocationData locationData);
    void getLocationFailure(String msg);
}
