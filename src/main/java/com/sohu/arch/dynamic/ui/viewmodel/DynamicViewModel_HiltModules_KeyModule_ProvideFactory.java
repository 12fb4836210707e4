/*
 * Supplies the String key that Hilt's view-model support ties to DynamicViewModel, taken from
 * DynamicViewModel_HiltModules.KeyModule.provide. create returns one shared instance from
 * InstanceHolder, and get delegates to the static provideKey.
 */
package com.sohu.arch.dynamic.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DynamicViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static DynamicViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provideKey() {
    // Preconditions.checkNotNullFromProvides is applied to the provided key before it is
    // returned, so get and provideKey both pass through it.
    return Preconditions.checkNotNullFromProvides(DynamicViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first initialised, on the first create call. JVM class
     * initialisation runs this exactly once, even under concurrent first calls.
     */
    private static final DynamicViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DynamicViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static DynamicViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
