/*
 * Declares the operations a bottom-dialog presenter offers its view: attach and detach, a
 * parameter map, news refresh and load-more, location and weather lookups, and reading buffered
 * data.
 */
package com.sohu.mainpage.Presenter;

import com.sohu.mainpage.fragment.IBottomDialogView;

import java.util.Map;

public interface IBottomDialogPresenter {
    void attachView(IBottomDialogView view);

    void detachView();

    void setParams(Map<String, String> params);

    Map<String, String> getParams();

    void loadMoreBottomNews();

    void refreshBottomNews(boolean isRefresh);

    void getLocation();

    void getWeather(String city, String cityCode);

    void getBufferData();
}
