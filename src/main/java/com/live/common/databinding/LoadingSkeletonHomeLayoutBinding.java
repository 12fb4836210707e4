/*
 * Wraps the home loading skeleton layout, exposing only its ColorFrameLayout root and no child
 * views. The inflate overloads delegate to bind, which checks and casts the root.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.core.ui.nightmode.widget.ColorFrameLayout;
import com.live.common.R;

public final class LoadingSkeletonHomeLayoutBinding implements ViewBinding {
  @NonNull
  private final ColorFrameLayout root;

  private LoadingSkeletonHomeLayoutBinding(@NonNull ColorFrameLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public ColorFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoadingSkeletonHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingSkeletonHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params and attaches by hand below, so attachToParent
    // set to true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.loading_skeleton_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingSkeletonHomeLayoutBinding bind(@NonNull View rootView) {
    // Fails fast with the message "rootView"; a bare cast would let null through as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ColorFrameLayout makes this cast throw ClassCastException.
    return new LoadingSkeletonHomeLayoutBinding((ColorFrameLayout) rootView);
  }
}
