/*
 * Produces LocalDataSource objects, each built around a FileUtil taken from the stored provider
 * when get() runs; newInstance accepts a FileUtil directly for callers that already have one.
 */
package com.sohu.arch.dynamic.ui.model.repository;

import com.sohu.arch.dynamic.ui.utils.FileUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LocalDataSource_Factory implements Factory<LocalDataSource> {
  private final Provider<FileUtil> fileUtilProvider;

  public LocalDataSource_Factory(Provider<FileUtil> fileUtilProvider) {
    this.fileUtilProvider = fileUtilProvider;
  }

  @Override
  public LocalDataSource get() {
    // A new LocalDataSource is constructed on every get() call.
    return newInstance(fileUtilProvider.get());
  }

  public static LocalDataSource_Factory create(Provider<FileUtil> fileUtilProvider) {
    return new LocalDataSource_Factory(fileUtilProvider);
  }

  public static LocalDataSource newInstance(FileUtil fileUtil) {
    return new LocalDataSource(fileUtil);
  }
}
