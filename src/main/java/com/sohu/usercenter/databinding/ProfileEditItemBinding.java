/*
 * Binds a profile_edit_item layout and exposes its parts as final fields: a ColorRelativeLayout
 * root holding a divider, a left text view and a right editable field. inflate builds the tree and
 * hands it to bind. bind looks up the three children in order and constructs the binding, or
 * throws an exception naming the first id it could not find.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorEditText;
import com.core.ui.nightmode.widget.ColorRelativeLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.nightmode.widget.ColorView;
import com.sohu.usercenter.R;

public final class ProfileEditItemBinding implements ViewBinding {
  @NonNull
  private final ColorRelativeLayout rootView;

  @NonNull
  public final ColorView divider;

  @NonNull
  public final ColorTextView left;

  @NonNull
  public final ColorEditText right;

  private ProfileEditItemBinding(@NonNull ColorRelativeLayout rootView,
      @NonNull ColorView divider, @NonNull ColorTextView left, @NonNull ColorEditText right) {
    this.rootView = rootView;
    this.divider = divider;
    this.left = left;
    this.right = right;
  }

  @Override
  @NonNull
  public ColorRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.item_news_video_divider;
      // ViewBindings.findChildViewById looks among the root's child views, not the root itself,
      // and returns null when nothing under the root has this id.
      ColorView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.profile_edit_item_left;
      ColorTextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.profile_edit_item_right;
      ColorEditText right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ColorRelativeLayout; ProfileEditBinding calls
      // this method for its userName child, so that child's view must have this shape too.
      return new ProfileEditItemBinding((ColorRelativeLayout) rootView, divider, left, right);
    }
    // getResourceName gives the package:type/entry form of the id, which the message below
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
