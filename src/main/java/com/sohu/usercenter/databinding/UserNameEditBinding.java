/*
 * Wraps the name-editing screen layout, whose root is a ColorLinerLayout holding a shared header,
 * an input field, a clear icon, a counter text and a divider. Every inflation route ends in bind,
 * which checks the children in order. It starts with the header so it can wrap that view in its
 * own HeaderBinding. It throws with the resource name of the first child not found.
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
import com.core.ui.nightmode.widget.ColorImageView;
import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.nightmode.widget.ColorView;
import com.live.common.databinding.HeaderBinding;
import com.sohu.usercenter.R;

public final class UserNameEditBinding implements ViewBinding {
  @NonNull
  private final ColorLinerLayout root;

  /**
   * This is a nested binding for the included header, so its children are reached through header
   * rather than directly.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final ColorImageView clearButton;

  @NonNull
  public final ColorTextView countText;

  @NonNull
  public final ColorView division;

  @NonNull
  public final ColorEditText inputText;

  private UserNameEditBinding(@NonNull ColorLinerLayout root, @NonNull HeaderBinding header,
      @NonNull ColorImageView clearButton, @NonNull ColorTextView countText,
      @NonNull ColorView division, @NonNull ColorEditText inputText) {
    this.root = root;
    this.header = header;
    this.clearButton = clearButton;
    this.countText = countText;
    this.division = division;
    this.inputText = inputText;
  }

  @Override
  @NonNull
  public ColorLinerLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only and attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.user_name_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserNameEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because id is reassigned before each lookup, a break leaves it pointing at the missing
    // child. For example, if the header exists but the clear icon does not, id is user_name_clear.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is wrapped as soon as it is found, before the remaining lookups run.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.user_name_clear;
      ColorImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.user_name_count;
      ColorTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.user_name_division;
      ColorView division = ViewBindings.findChildViewById(rootView, id);
      if (division == null) {
        break missingId;
      }

      id = R.id.user_name_input;
      ColorEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ColorLinerLayout; any other root type raises
      // ClassCastException instead of the missing-view error.
      return new UserNameEditBinding((ColorLinerLayout) rootView, binding_header, clearButton,
          countText, division, inputText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
