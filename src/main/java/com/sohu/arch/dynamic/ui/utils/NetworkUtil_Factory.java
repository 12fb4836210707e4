/*
 * Creates NetworkUtil objects from a Context provider stored at construction; get() reads the
 * provider and builds a new NetworkUtil each time it is called.
 */
package com.sohu.arch.dynamic.ui.utils;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class NetworkUtil_Factory implements Factory<NetworkUtil> {
  private final Provider<Context> appContextProvider;

  public NetworkUtil_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public NetworkUtil get() {
    return newInstance(appContextProvider.get());
  }

  public static NetworkUtil_Factory create(Provider<Context> appContextProvider) {
    return new NetworkUtil_Factory(appContextProvider);
  }

  /**
   * Lets callers pass a Context directly, skipping the provider.
   */
  public static NetworkUtil newInstance(Context appContext) {
    return new NetworkUtil(appContext);
  }
}
