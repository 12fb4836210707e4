/*
 * Builds a variant settings row from its own layout and keeps typed handles to the left label and
 * right image only. The inflate overloads create the view and pass it to bind, which also works on
 * a row already in the hierarchy. bind looks up both children by id in a fixed order and throws,
 * naming the first one it did not find.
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

public final class UcSettingsItemWithDividerBinding implements ViewBinding {
  @NonNull
  private final ColorRelativeLayout root;

  @NonNull
  public final ColorTextView leftText;

  @NonNull
  public final ColorImageView rightImage;

  private UcSettingsItemWithDividerBinding(@NonNull ColorRelativeLayout root,
      @NonNull ColorTextView leftText, @NonNull ColorImageView rightImage) {
    this.root = root;
    this.leftText = leftText;
    this.rightImage = rightImage;
  }

  @Override
  @NonNull
  public ColorRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static UcSettingsItemWithDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcSettingsItemWithDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params and the row is added by hand below, so a non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.uc_settings_item_with_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcSettingsItemWithDividerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this block by break skips the return, and id still holds the resource whose lookup
    // returned null.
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

      // The layout's root must be a ColorRelativeLayout for this cast to succeed.
      return new UcSettingsItemWithDividerBinding((ColorRelativeLayout) rootView, leftText,
          rightImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
