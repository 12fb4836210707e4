/*
 * Declares a presenter for a video detail view that loads a program by channel and program id,
 * refreshes, selects a tab by position and attaches or detaches its view.
 */
package com.sohu.video.presenter.i;

import com.sohu.video.view.i.IVideoDetailView;

import java.util.Map;

public interface IVideoDetailPresenter {
    void loadDetail(String channelId, String programId);

    void loadData();

    void attachView(IVideoDetailView view);

    void refresh();

    void detachView();

    void selectTab(int position);

    Map<String, String> getParams();

    void setParams(Map<String, String> params);
}
