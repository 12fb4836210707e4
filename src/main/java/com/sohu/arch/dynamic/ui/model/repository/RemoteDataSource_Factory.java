/*
 * Supplies RemoteDataSource instances with no dependencies; create() returns one shared factory
 * from the holder, and each get() constructs a new data source.
 */
package com.sohu.arch.dynamic.ui.model.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class RemoteDataSource_Factory implements Factory<RemoteDataSource> {
  @Override
  public RemoteDataSource get() {
    return newInstance();
  }

  public static RemoteDataSource_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static RemoteDataSource newInstance() {
    return new RemoteDataSource();
  }

  /**
   * The holder's static field is initialized once, on first use of getInstance().
   */
  public static final class InstanceHolder {
    private static final RemoteDataSource_Factory INSTANCE = new RemoteDataSource_Factory();

    private InstanceHolder() {
    }

    public static RemoteDataSource_Factory getInstance() {
      return INSTANCE;
    }
  }
}
