/*
 * Screen callbacks for article detail results, with lifecycle access from LifeCycleView.
 */
package com.sohu.news.flutter.view;

import com.core.network.exception.BaseException;
import com.live.common.bean.news.ArticleDetail;
import com.live.common.mvp.view.LifeCycleView;

public interface IArticleView extends LifeCycleView {
    void getDetailSucceed(ArticleDetail data);
    void getDetailFailure(BaseException e);
}
