/*
 * Wraps the item_spin_switch_host layout, whose root CheckedTextView is the only view bound.
 * inflate creates it detached and may add it to a parent, and bind wraps it after a null check.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.common.R;

public final class ItemSpinSwitchHostBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  private ItemSpinSwitchHostBinding(@NonNull CheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinSwitchHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinSwitchHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, then added only when asked, and attachToParent true with a
    // null parent throws.
    View root = inflater.inflate(R.layout.item_spin_switch_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinSwitchHostBinding bind(@NonNull View rootView) {
    // No child lookups run here, so this explicit check is what rejects a null root. The cast
    // below throws ClassCastException for any root that is not a CheckedTextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSpinSwitchHostBinding((CheckedTextView) rootView);
  }
}
