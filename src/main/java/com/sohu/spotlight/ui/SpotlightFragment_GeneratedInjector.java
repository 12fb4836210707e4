/*
 * Entry point in the fragment component. Hilt_SpotlightFragment casts its component to this
 * interface and calls injectSpotlightFragment once per fragment instance.
 */
package com.sohu.spotlight.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SpotlightFragment.class
)
@GeneratedEntryPoint
@InstallIn(
    FragmentComponent.class
)
public interface SpotlightFragment_GeneratedInjector {
  void injectSpotlightFragment(SpotlightFragment spotlightFragment);
}
