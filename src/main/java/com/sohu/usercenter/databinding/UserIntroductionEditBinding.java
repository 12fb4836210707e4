/*
 * Wraps the introduction-editing screen layout: a header included from a shared module, an input
 * field, a counter text and two divider views. Inflation goes through bind, which resolves the
 * five children in order. For the header, bind wraps the found view in its own HeaderBinding, so
 * callers reach the header's children through topHeader. A missing child stops binding with an
 * exception that names its resource id.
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
import com.live.common.databinding.HeaderBinding;
import com.sohu.usercenter.R;

public final class UserIntroductionEditBinding implements ViewBinding {
  @NonNull
  private final ColorRelativeLayout root;

  @NonNull
  public final ColorTextView countText;

  @NonNull
  public final ColorView division;

  @NonNull
  public final ColorView division1;

  @NonNull
  public final ColorEditText inputText;

  /**
   * This is a nested binding for the included header layout rather than a plain view, and
   * HeaderBinding.bind resolves its own children.
   */
  @NonNull
  public final HeaderBinding topHeader;

  private UserIntroductionEditBinding(@NonNull ColorRelativeLayout root,
      @NonNull ColorTextView countText, @NonNull ColorView division, @NonNull ColorView division1,
      @NonNull ColorEditText inputText, @NonNull HeaderBinding topHeader) {
    this.root = root;
    this.countText = countText;
    this.division = division;
    this.division1 = division1;
    this.inputText = inputText;
    this.topHeader = topHeader;
  }

  @Override
  @NonNull
  public ColorRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserIntroductionEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserIntroductionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params and the view is attached below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.user_introduction_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserIntroductionEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup so that, after a break, it names the missing child for the
    // message below.
    missingId: {
      id = R.id.user_introduction_count;
      ColorTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.user_introduction_division;
      ColorView division = ViewBindings.findChildViewById(rootView, id);
      if (division == null) {
        break missingId;
      }

      id = R.id.user_introduction_division_1;
      ColorView division1 = ViewBindings.findChildViewById(rootView, id);
      if (division1 == null) {
        break missingId;
      }

      id = R.id.user_introduction_input;
      ColorEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.user_introduction_top;
      // The included header is looked up as a plain View because only its id is known here; the
      // typed wrapper comes from the next line.
      View topHeader = ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
        break missingId;
      }
      // This runs only after the header view was found, so HeaderBinding.bind always receives a
      // non-null view.
      HeaderBinding binding_topHeader = HeaderBinding.bind(topHeader);

      return new UserIntroductionEditBinding((ColorRelativeLayout) rootView, countText, division,
          division1, inputText, binding_topHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
