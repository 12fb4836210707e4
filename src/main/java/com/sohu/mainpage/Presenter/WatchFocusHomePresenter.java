/*
 * Presenter that requests the watch-focus tabs with the stored params and passes the tabs, or a
 * failure, to the attached view. A result arriving after detachView is dropped.
 */
package com.sohu.mainpage.Presenter;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.live.common.bean.watchfocus.WatchFocusTabsResponse;
import com.sohu.mainpage.Model.IWatchFocusHomeModel;
import com.sohu.mainpage.Model.WatchFocusHomeModel;
import com.sohu.mainpage.fragment.IWatchFocusHomeView;

import java.util.LinkedList;
import java.util.Map;

/**
 * Presenter of the watch-focus home page: loads its tabs.
 */
public class WatchFocusHomePresenter implements IWatchFocusHomePresenter {
    private IWatchFocusHomeView view;
    private final IWatchFocusHomeModel model = new WatchFocusHomeModel();
    private Map<String, String> params;

    public WatchFocusHomePresenter(IWatchFocusHomeView view) {
        attachView(view);
    }

    @Override
    public void attachView(IWatchFocusHomeView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public void setParams(Map<String, String> params) {
        // Kept as given, not copied, and null until set; the model receives it as is.
        this.params = params;
    }

    @Override
    public void getWatchFocusTabs() {
        // The request is sent even with no view attached; only the callbacks check the view.
        model.getWatchFocusTabs(params, new RequestListener<WatchFocusTabsResponse>() {
            @Override
            public void onSuccess(WatchFocusTabsResponse response) {
                if (view == null) {
                    return;
                }
                // Success here means code 200; anything else, including a null reply, becomes a
                // "tabs" failure.
                if (response != null && response.getCode() == 200) {
                    view.getWatchFocusTabsSuccess(response.getData());
                } else {
                    // Both failure paths hand the view an empty list alongside the exception.
                    view.getWatchFocusTabsFailure(new BaseException("tabs"), new LinkedList<>());
                }
            }

            @Override
            public void onFailure(BaseException e) {
                if (view != null) {
                    view.getWatchFocusTabsFailure(e, new LinkedList<>());
                }
            }
        });
    }
}
