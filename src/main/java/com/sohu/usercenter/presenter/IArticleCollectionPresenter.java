/*
 * Contract for a paged article-collection presenter: loadMore and refresh fetch pages, while
 * attachView and detachView bind and release the view callback.
 */
package com.sohu.usercenter.presenter;

import com.sohu.usercenter.view.IArticleCollectionView;

public interface IArticleCollectionPresenter {

  /**
   * 加载更多
   */
  void loadMore();

  /**
   * 下拉刷新
   */
  void refresh();

  /**
   * 设置View层回调接口实现
   */
   void attachView(IArticleCollectionView view);

  /**
   * View不可见或销毁时剥离引用
   */
   void detachView();
}
