/*
 * Builds a settings row from its layout and keeps typed handles to its left label, right image and
 * right icon text. Both inflate overloads create the view and hand it to bind, which can also be
 * called on a row already in the hierarchy. bind resolves every child by id and throws if one is
 * absent.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorImageView;
import com.core.ui.nightmode.widget.ColorRelativeLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.sohu.usercenter.R;

public final class UcSettingsItemBinding implements ViewBinding {
  @NonNull
  private final ColorRelativeLayout root;

  @NonNull
  public final ColorTextView leftText;

  @NonNull
  public final ColorImageView rightImage;

  @NonNull
  public final ColorTextView rightIconText;

  private UcSettingsItemBinding(@NonNull ColorRelativeLayout root, @NonNull ColorTextView leftText,
      @NonNull ColorImageView rightImage, @NonNull ColorTextView rightIconText) {
    this.root = root;
    this.leftText = leftText;
    this.rightImage = rightImage;
    this.rightIconText = rightIconText;
  }

  @Override
  @NonNull
  public ColorRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static UcSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the row detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by hand below, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.uc_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcSettingsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing child,
    // which the exception then reports.
    missingId: {
      id = R.id.uc_settings_left;
      ColorTextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.uc_settings_right;
      ColorImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.uc_settings_right_icon;
      ColorTextView rightIconText = ViewBindings.findChildViewById(rootView, id);
      if (rightIconText == null) {
        break missingId;
      }

      // The root must be a ColorRelativeLayout, or this cast throws ClassCastException.
      return new UcSettingsItemBinding((ColorRelativeLayout) rootView, leftText, rightImage,
          rightIconText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
