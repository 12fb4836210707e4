/*
 * Declares the operations a presenter for a video child view offers: setting up with string
 * parameters, loading and refreshing data, attaching and detaching the view, and reading and
 * replacing parameters.
 */
package com.sohu.video.presenter.i;

import com.sohu.video.view.i.IVideoChildView;

import java.util.Map;

public interface IVideoChildPresenter {
    void init(Map<String,String> params);

    void loadData();

    void refresh();

    void attachView(IVideoChildView view);

    void detachView();

    Map<String, String> getParams();

    void setParams(Map<String, String> params);
}
