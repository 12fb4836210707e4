/*
 * Registers LogInterceptor under integer key 2 in the caller's map; any other put with key 2
 * replaces it.
 */
package com.sohu.actions;

import com.sohu.action_core.template.IInterceptor;
import com.sohu.action_core.template.IInterceptorGroup;
import com.sohu.mobile.action.LogInterceptor;

import java.util.Map;

public class ActionSdk_Interceptor_app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptor) {
    interceptor.put(2, LogInterceptor.class);

  }
}
