/*
 * Wraps the tip_view_point layout; this binding exposes only its RelativeLayout root and no child
 * views. Both inflate overloads end in bind, which checks the root for null and casts it.
 */
package com.sohu.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sohu.mobile.R;

public final class TipViewPointBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private TipViewPointBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipViewPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipViewPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent is used only for layout params unless attachToParent asks for
    // addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.tip_view_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipViewPointBinding bind(@NonNull View rootView) {
    // Explicit guard, because no child lookup exists here that would otherwise fail on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the layout root to be a RelativeLayout, or the cast throws.
    return new TipViewPointBinding((RelativeLayout) rootView);
  }
}
