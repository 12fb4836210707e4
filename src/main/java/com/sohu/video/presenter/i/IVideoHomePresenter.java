/*
 * Declares a presenter for the video home view that loads the tab list, attaches and detaches the
 * view, and holds string parameters.
 */
package com.sohu.video.presenter.i;

import com.sohu.video.view.i.IVideoHomeView;

import java.util.Map;

public interface IVideoHomePresenter {
    void loadTabs();

    void attachView(IVideoHomeView view);

    void detachView();

    Map<String, String> getParams();

    void setParams(Map<String, String> params);
}
