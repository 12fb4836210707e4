/*
 * Wraps the video loading skeleton layout around its ColorFrameLayout root, with no child fields.
 * The inflate overloads finish in bind, which null-checks and casts the root.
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

public final class LoadingSkeletonVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final ColorFrameLayout root;

  private LoadingSkeletonVideoLayoutBinding(@NonNull ColorFrameLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public ColorFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoadingSkeletonVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingSkeletonVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent here sets up the root's layout params; attaching happens only through
    // addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_skeleton_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingSkeletonVideoLayoutBinding bind(@NonNull View rootView) {
    // A null rootView is rejected here, because the cast below would accept it silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a ColorFrameLayout.
    return new LoadingSkeletonVideoLayoutBinding((ColorFrameLayout) rootView);
  }
}
