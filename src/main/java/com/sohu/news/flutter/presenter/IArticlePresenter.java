/*
 * Presenter contract for loading article detail and attaching or detaching its view.
 */
package com.sohu.news.flutter.presenter;

import com.sohu.news.flutter.view.IArticleView;

import java.util.Map;

public interface IArticlePresenter {

    /**
     * The results are delivered to the attached view, not returned.
     */
    void loadDetail(String mpId,String authorId);

    void setView(IArticleView view);

    void detachView();

    Map<String, String> getParams();

    void setParams(Map<String, String> params);

}
