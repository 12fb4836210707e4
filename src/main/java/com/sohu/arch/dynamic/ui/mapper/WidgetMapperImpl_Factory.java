/*
 * Supplies WidgetMapperImpl instances; with no dependencies, one shared factory object serves
 * every caller, while get() builds a fresh mapper on each call.
 */
package com.sohu.arch.dynamic.ui.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class WidgetMapperImpl_Factory implements Factory<WidgetMapperImpl> {
  @Override
  public WidgetMapperImpl get() {
    return newInstance();
  }

  public static WidgetMapperImpl_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static WidgetMapperImpl newInstance() {
    return new WidgetMapperImpl();
  }

  /**
   * The holder class delays creating the shared factory until create() first reaches
   * getInstance(), and class initialization makes that happen once.
   */
  public static final class InstanceHolder {
    private static final WidgetMapperImpl_Factory INSTANCE = new WidgetMapperImpl_Factory();

    private InstanceHolder() {
    }

    public static WidgetMapperImpl_Factory getInstance() {
      return INSTANCE;
    }
  }
}
