/*
 * Binds the dialog_point_post tree, a ColorFrameLayout root with four ColorTextViews, to typed
 * fields. inflate produces the tree, and bind resolves tv_cancel, tv_delete, tv_edit and tv_hide
 * in that order. An absent view is therefore reported by the first of those ids that fails. The
 * constructor is private and reached only from bind, so every field is non-null.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorFrameLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.sohu.usercenter.R;

public final class DialogPointPostBinding implements ViewBinding {
  @NonNull
  private final ColorFrameLayout rootView;

  /**
   * The fields are named cancelText, deleteText, editText and hideText but are looked up by tv_
   * prefixed ids; the ids govern the lookup.
   */
  @NonNull
  public final ColorTextView cancelText;

  @NonNull
  public final ColorTextView deleteText;

  @NonNull
  public final ColorTextView editText;

  @NonNull
  public final ColorTextView hideText;

  private DialogPointPostBinding(@NonNull ColorFrameLayout rootView,
      @NonNull ColorTextView cancelText, @NonNull ColorTextView deleteText,
      @NonNull ColorTextView editText, @NonNull ColorTextView hideText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.deleteText = deleteText;
    this.editText = editText;
    this.hideText = hideText;
  }

  @Override
  @NonNull
  public ColorFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPointPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPointPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. When attachToParent is true, addView below needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_point_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPointPostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_cancel;
      ColorTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      ColorTextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      ColorTextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // Last lookup: once it succeeds, all four fields are non-null and construction can fail only
      // through the root cast.
      id = R.id.tv_hide;
      ColorTextView hideText = ViewBindings.findChildViewById(rootView, id);
      if (hideText == null) {
        break missingId;
      }

      return new DialogPointPostBinding((ColorFrameLayout) rootView, cancelText, deleteText,
          editText, hideText);
    }
    // id holds whichever tv_ id failed. For example, a missing tv_edit gives a message ending with
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
