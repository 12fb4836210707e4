/*
 * Declares a city-selection presenter with view attach and detach, a parameter map and a location
 * lookup.
 */
package com.sohu.mainpage.Presenter;

import com.sohu.mainpage.activity.ICitySelectView;

import java.util.Map;

public interface ICitySelectPresenter {

    void attachView(ICitySelectView view);

    void detachView();

    void setParams(Map<String, String> params);

    Map<String, String> getParams();

    void getLocation();
}
