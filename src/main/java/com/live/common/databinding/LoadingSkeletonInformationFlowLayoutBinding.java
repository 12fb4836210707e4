/*
 * Wraps the information-flow loading skeleton layout, which has no bound children, only a
 * ColorFrameLayout root. Both inflate overloads route through bind, which rejects null and casts
 * the root.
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

public final class LoadingSkeletonInformationFlowLayoutBinding implements ViewBinding {
  @NonNull
  private final ColorFrameLayout root;

  private LoadingSkeletonInformationFlowLayoutBinding(@NonNull ColorFrameLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public ColorFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoadingSkeletonInformationFlowLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingSkeletonInformationFlowLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached but with the parent's layout params. The addView below is the
    // only attach step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.loading_skeleton_information_flow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingSkeletonInformationFlowLayoutBinding bind(@NonNull View rootView) {
    // The check is needed because casting null would not throw, and the binding would then hold a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root has to be a ColorFrameLayout for this cast to succeed.
    return new LoadingSkeletonInformationFlowLayoutBinding((ColorFrameLayout) rootView);
  }
}
