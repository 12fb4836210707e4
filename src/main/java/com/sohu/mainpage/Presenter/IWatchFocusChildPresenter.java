/*
 * Declares a watch-focus child presenter that refreshes and pages graphic-word items for an
 * attached view and exposes a parameter map.
 */
package com.sohu.mainpage.Presenter;

import com.sohu.mainpage.View.IWatchFocusChildView;

import java.util.Map;

public interface IWatchFocusChildPresenter {

    void attachView(IWatchFocusChildView view);

    void detachView();

    Map<String, String> getParams();

    void setParams(Map<String, String> params);

    void refreshGraphicWords();

    void loadMoreGraphicWords();
}
