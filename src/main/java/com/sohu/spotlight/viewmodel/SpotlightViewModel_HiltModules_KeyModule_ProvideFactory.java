/*
 * Supplies the String key from SpotlightViewModel_HiltModules.KeyModule.provide() as an injectable
 * factory. The factory holds no state, so one shared instance kept in InstanceHolder serves every
 * create() call, and get() just delegates to the static provideKey().
 */
package com.sohu.spotlight.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class SpotlightViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static SpotlightViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * The key comes from KeyModule.provide() and is passed through Preconditions.checkNotNullFromProvides before being
   * returned.
   */
  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(SpotlightViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * JVM class-initialization rules create this once, lazily, when InstanceHolder is first used
     * through getInstance().
     */
    private static final SpotlightViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpotlightViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}

    public static SpotlightViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
