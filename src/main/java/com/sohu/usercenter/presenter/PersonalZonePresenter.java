/*
 * Presenter for the personal page; its init method performs no work.
 */
package com.sohu.usercenter.presenter;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * 我的页面Presenter
 */
@StabilityInferred(parameters = 0)
public final class PersonalZonePresenter {

  public void init(){
  }
}
