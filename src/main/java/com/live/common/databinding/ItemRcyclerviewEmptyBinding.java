/*
 * Wraps the item_rcyclerview_empty layout, whose root is a FrameLayout with no bound children, so
 * the binding holds only the root. inflate creates the view and passes it to bind, which just
 * checks for null and casts.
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

public final class ItemRcyclerviewEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemRcyclerviewEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRcyclerviewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRcyclerviewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout params; attachToParent true with a null parent
    // throws in addView.
    View root = inflater.inflate(R.layout.item_rcyclerview_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRcyclerviewEmptyBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root is the only input rejected here, reported under
    // the name rootView; a root that is not a FrameLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemRcyclerviewEmptyBinding((FrameLayout) rootView);
  }
}
