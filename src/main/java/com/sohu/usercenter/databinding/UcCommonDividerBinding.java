/*
 * Wraps the uc_common_divider layout, whose root is its only view, so bind has no child lookups to
 * do. inflate builds the view, and bind checks it for null and casts it.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.core.ui.nightmode.widget.ColorView;
import com.sohu.usercenter.R;

public final class UcCommonDividerBinding implements ViewBinding {
  @NonNull
  private final ColorView rootView;

  private UcCommonDividerBinding(@NonNull ColorView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ColorView getRoot() {
    return rootView;
  }

  @NonNull
  public static UcCommonDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcCommonDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uc_common_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcCommonDividerBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what rejects a null root despite the
    // @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ColorView; a view of any other type fails here with ClassCastException.
    return new UcCommonDividerBinding((ColorView) rootView);
  }
}
