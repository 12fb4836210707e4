/*
 * Sits between the home page view and a model built for one user id, forwarding requests for
 * watch-focus tabs and search text. Replies reach the view only while it is attached, and a
 * failure is reported to the view only for the tab request. The search-text request is wrapped so
 * that an exception thrown while it starts is logged and reported to the crash reporter instead of
 * propagating.
 */
package com.sohu.mainpage.Presenter;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.live.common.bean.mainpage.response.RequestBufferStringListener;
import com.live.common.bean.mainpage.response.SearchResponse;
import com.live.common.bean.watchfocus.WatchFocusTabsResponse;
import com.sohu.mainpage.Model.IMainPageHomeModel;
import com.sohu.mainpage.Model.MainPageHomeModel;
import com.sohu.mainpage.fragment.IMainPageHomeView;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MainPageHomePresenter implements IMainPageHomePresenter {
    private IMainPageHomeView view;
    private final IMainPageHomeModel model;

    /**
     * The model is built before the view is attached, so it exists for the object's whole life.
     */
    public MainPageHomePresenter(IMainPageHomeView view, String userId) {
        this.model = new MainPageHomeModel(userId);
        attachView(view);
    }

    @Override
    public void attachView(IMainPageHomeView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }
    }

    /**
     * This presenter keeps no parameters: getParams always returns null, and setParams ignores its
     * argument.
     */
    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public void setParams(Map<String, String> params) {

    }

    @Override
    public void getBufferSearchText() {
        model.getBufferSearchText(new RequestBufferStringListener() {
            @Override
            public void onSuccess(List<String> list) {
                if (view != null) {
                    view.getBufferSearchTextSucceeded(list);
                }
            }

            // A failure to read the buffered search text is ignored; the view gets no call.
            @Override
            public void onFailure() {
            }
        });

    }

    @Override
    public void getSearchText() {
        // Only exceptions thrown while this method runs are caught; they are printed and posted to
        // CrashReport.
        try {
            model.getSearchText(view.getLifeCycleOwner(), new RequestListener<SearchResponse>() {
                @Override
                public void onSuccess(SearchResponse response) {
                    if (response != null) {
                        List<String> list = response.data;
                        if (list != null && list.size() > 0 && view != null) {
                            // Like the other callbacks, a reply arriving after detach is
                            // dropped. An empty or null list is
                            // dropped without a call.
                            view.getSearchTextSucceeded(response.data);
                        }
                    }
                }

                // A failed search-text request is ignored, and the view is not told.
                @Override
                public void onFailure(BaseException e) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void getWatchFocusTabs() {
        // Passes null as the lifecycle owner instead of the view's owner.
        model.getWatchFocusTabs(null, new RequestListener<WatchFocusTabsResponse>() {
            @Override
            public void onSuccess(WatchFocusTabsResponse response) {
                // Only code 200 counts as success here; a null response or any other code leads to
                // no view call.
                if (response != null && response.getCode() == 200) {
                    if (view != null) {
                        view.getWatchFocusTabsSuccess(response.getData());
                    }
                }
            }

            @Override
            public void onFailure(BaseException e) {
                if (view != null) {
                    // On failure the view gets the exception together with an empty list of tabs.
                    view.getWatchFocusTabsFailure(e,  new LinkedList<>());
                }
            }

        });
    }

    @Override
    public void saveBufferSearchText(String text) {
        // Delegated to the model as is, with no check on the text.
        model.saveBufferSearchText(text);
    }
}
