/*
 * Contract for browsing-history paging, with setView binding the view callback that detachView
 * later releases.
 */
package com.sohu.usercenter.presenter;

import com.sohu.usercenter.view.IBrowsingHistoryView;

public interface IBrowsingHistoryPresenter {

  /**
   * 加载
   */
  void loadMore();

  /**
   * 刷新
   */
  void refresh();

  void setView(IBrowsingHistoryView view);

  /**
   * View不可见或销毁时剥离引用
   */
   void detachView();
}
