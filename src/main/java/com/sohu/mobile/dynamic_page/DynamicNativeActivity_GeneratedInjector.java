/*
 * Entry point installed in the activity component. Hilt_DynamicNativeActivity casts its component
 * to this interface and calls the method to fill the activity's injected fields.
 */
package com.sohu.mobile.dynamic_page;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DynamicNativeActivity.class
)
@GeneratedEntryPoint
@InstallIn(
    ActivityComponent.class
)
public interface DynamicNativeActivity_GeneratedInjector {
  void injectDynamicNativeActivity(DynamicNativeActivity dynamicNativeActivity);
}
