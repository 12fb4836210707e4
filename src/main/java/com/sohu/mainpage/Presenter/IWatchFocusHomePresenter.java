/*
 * Declares a watch-focus home presenter that loads tabs for an attached view and exposes a
 * parameter map.
 */
package com.sohu.mainpage.Presenter;

import com.sohu.mainpage.fragment.IWatchFocusHomeView;

import java.util.Map;

public interface IWatchFocusHomePresenter {

    void attachView(IWatchFocusHomeView view);

    void detachView();

    Map<String, String> getParams();

    void setParams(Map<String, String> params);

    void getWatchFocusTabs();
}
