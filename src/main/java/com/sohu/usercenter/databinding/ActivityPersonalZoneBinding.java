/*
 * Binds the activity_personal_zone layout, whose only referenced view is the root itself.
 * `inflate` builds the tree and optionally attaches it, and `bind` wraps that root as both
 * `rootView` and `container`.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sohu.usercenter.R;

public final class ActivityPersonalZoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityPersonalZoneBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalZoneBinding bind(@NonNull View rootView) {
    // No ID search happens here, so the only failure checked is a null root. It throws a
    // `NullPointerException` whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a `FrameLayout`, or this cast throws a `ClassCastException`. Afterwards,
    // `container` and `rootView` refer to the same object.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityPersonalZoneBinding((FrameLayout) rootView, container);
  }
}
