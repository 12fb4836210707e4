/*
 * Fetches the user's location for the city selection page. getLocation asks CitySelectModel and
 * relays the RequestListener result to the attached view, treating a non-200 code or missing data
 * as a failure.
 */
package com.sohu.mainpage.Presenter;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.live.common.bean.usercenter.response.LocationResponse;
import com.sohu.mainpage.Model.CitySelectModel;
import com.sohu.mainpage.Model.ICitySelectModel;
import com.sohu.mainpage.activity.ICitySelectView;

import java.util.Map;

/**
 * PV_ID:城市选择页
 */
public class CitySelectPresenter implements ICitySelectPresenter {
    /**
     * Cleared by detachView; the callbacks test it so late responses are dropped, but getLocation
     * itself needs it attached to read the lifecycle owner.
     */
    private ICitySelectView view;

    private ICitySelectModel model;

    private String pv_id;


    public CitySelectPresenter(ICitySelectView view, String pv_id) {
        attachView(view);
        this.pv_id = pv_id;
        model = new CitySelectModel(pv_id);
    }


    @Override
    public void attachView(ICitySelectView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * 获取获取地址名
     */
    @Override
    public void getLocation() {
        model.getLocation(view.getLifeCycleOwner(), null, new RequestListener<LocationResponse>() {
            @Override
            public void onFailure(BaseException e) {
                if (view != null) {
                    // Transport failures pass the exception message, while a bad response in
                    // onSuccess passes an empty string, so the view can tell the two apart only by
                    // the message.
                    view.getLocationFailure(e.getMessage());
                }
            }

            @Override
            public void onSuccess(LocationResponse result) {
                if (result != null && result.code == 200 && result.data != null) {
                    if (view != null) {
                        view.getLocationSuccess(result.data);
                    }
                } else {
                    if (view != null) {
                        view.getLocationFailure("");
                    }
                }
            }
        });
    }

    /**
     * Always returns null, and setParams ignores its argument, so this presenter stores no
     * parameters.
     */
    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void setParams(Map<String, String> params) {

    }
}
