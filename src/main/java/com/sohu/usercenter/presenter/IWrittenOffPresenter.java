package com.sohu.usercenter.presenter;

import com.sohu.usercenter.view.IWrittenOffView;

/**
 * Presenter接口
 */
public interface IWrittenOffPresenter {

  /**
   * 注销账号
   */
  void writeOff();

  /**
   * MVP架构，绑定View层回调的接口实现
   */
   void setView(IWrittenOffView view);

  /**
   * MVP架构，解绑View层回调的接口实现
   */
   void detachView();


}
