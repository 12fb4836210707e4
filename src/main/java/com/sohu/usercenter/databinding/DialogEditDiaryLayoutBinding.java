/*
 * Wraps the dialog_edit_diary_layout view tree, whose only bound element is its FrameLayout root;
 * no child views are looked up by id.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sohu.usercenter.R;

public final class DialogEditDiaryLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DialogEditDiaryLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditDiaryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditDiaryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_diary_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditDiaryLayoutBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null being passed at run time, so bind checks explicitly and
    // throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no children to resolve, the only failure left after the null check is a
    // ClassCastException if the root is not a FrameLayout.
    return new DialogEditDiaryLayoutBinding((FrameLayout) rootView);
  }
}
