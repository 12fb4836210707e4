/*
 * Declares a home-page presenter that loads watch-focus tabs, and reads, fetches and buffers
 * search text for its attached view.
 */
package com.sohu.mainpage.Presenter;

import com.sohu.mainpage.fragment.IMainPageHomeView;

import java.util.Map;

public interface IMainPageHomePresenter {

    void attachView(IMainPageHomeView view);

    void detachView();

    void setParams(Map<String, String> params);

    Map<String, String> getParams();

    void getWatchFocusTabs();

    void getBufferSearchText();

    void getSearchText();

    void saveBufferSearchText(String text);
}
