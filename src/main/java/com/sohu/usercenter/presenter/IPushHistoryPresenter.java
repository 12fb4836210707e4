/*
 * Contract for push-history paging. refresh and loadMore fetch pages, setView and detachView bind
 * and release the view, and getParams and setParams expose the mutable query map sent with each
 * request.
 */
package com.sohu.usercenter.presenter;

import com.sohu.usercenter.view.IPushHistoryView;

import java.util.Map;

public interface IPushHistoryPresenter {

  /**
   * 下拉刷新
   */
  void refresh();

  /**
   * 加载更多
   */
  void loadMore();

  /**
   * MVP架构，绑定View层回调的接口实现
   * @param view
   */
  void setView(IPushHistoryView view);

  /**
   * MVP架构，解绑View层回调的接口实现
   */
  void detachView();

  /**
   * 获取检索参数
   */
  Map<String, String> getParams();

  /**
   * 设置检索参数
   */
  void setParams(Map<String, String> params);

}
