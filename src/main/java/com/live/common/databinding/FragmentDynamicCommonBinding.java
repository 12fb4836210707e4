/*
 * Wraps the fragment_dynamic_common layout, whose only bound view is its FrameLayout root. inflate
 * builds the tree, optionally adds it to a parent, and calls bind. bind checks for null and casts
 * the root, with no child lookups.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.common.R;

public final class FragmentDynamicCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentDynamicCommonBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the root rather than the parent. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dynamic_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicCommonBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation, and its message is the
    // literal "rootView" rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with a ClassCastException.
    return new FragmentDynamicCommonBinding((FrameLayout) rootView);
  }
}
