/*
 * Wires Hilt into DynamicNativeActivity. Each constructor registers a context-available listener
 * that runs inject. inject casts the lazily created activity component to
 * DynamicNativeActivity_GeneratedInjector and injects the subclass once. The component manager is
 * built at most once through double-checked locking. The default view-model factory is replaced by
 * Hilt's activity factory, which wraps the normal one.
 */
package com.sohu.mobile.dynamic_page;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DynamicNativeActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile so that a manager published inside the lock is seen fully built by threads taking the
   * unlocked fast path.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so a repeated context-available callback does nothing.
   */
  private boolean injected = false;

  public Hilt_DynamicNativeActivity() {
    super();
    _initHiltInternal();
  }

  public Hilt_DynamicNativeActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the ActivityComponentManager. Override to create custom component manager types.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((DynamicNativeActivity_GeneratedInjector) generatedComponent()).injectDynamicNativeActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
