/*
 * Hilt modules that register SpotlightViewModel with Hilt's view model factory. One module binds
 * the instance into the view model map in the view model scope, and the other adds the same key to
 * the key set in the activity-retained scope. Both string keys must equal the class's fully
 * qualified name for the lookup to find the view model.
 */
package com.sohu.spotlight.viewmodel;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;
import java.lang.String;

@OriginatingElement(
    topLevelClass = SpotlightViewModel.class
)
public final class SpotlightViewModel_HiltModules {
  private SpotlightViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sohu.spotlight.viewmodel.SpotlightViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(SpotlightViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay identical to the map key in BindsModule.
      return "com.sohu.spotlight.viewmodel.SpotlightViewModel";
    }
  }
}
