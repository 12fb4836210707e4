/*
 * Creates FileUtil objects around an Android Context taken from the stored provider; each get()
 * call asks the provider again and constructs a new FileUtil.
 */
package com.sohu.arch.dynamic.ui.utils;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FileUtil_Factory implements Factory<FileUtil> {
  private final Provider<Context> contextProvider;

  public FileUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileUtil get() {
    return newInstance(contextProvider.get());
  }

  public static FileUtil_Factory create(Provider<Context> contextProvider) {
    return new FileUtil_Factory(contextProvider);
  }

  /**
   * Direct path for callers that already hold a Context.
   */
  public static FileUtil newInstance(Context context) {
    return new FileUtil(context);
  }
}
