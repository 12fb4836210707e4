/*
 * Wraps the view tree of the dialog_universal_layout layout: a ColorLinerLayout root holding four
 * ColorTextViews for title, content, positive and negative text. inflate builds the tree and
 * passes the root to bind. bind resolves the four children by id in order and returns the wrapper
 * or throws a NullPointerException naming the first missing id. getRoot returns the
 * ColorLinerLayout type directly, so callers need no cast.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.live.common.R;

public final class DialogUniversalLayoutBinding implements ViewBinding {
  @NonNull
  private final ColorLinerLayout rootView;

  @NonNull
  public final ColorTextView content;

  @NonNull
  public final ColorTextView negativeText;

  @NonNull
  public final ColorTextView positiveText;

  @NonNull
  public final ColorTextView titleText;

  private DialogUniversalLayoutBinding(@NonNull ColorLinerLayout rootView,
      @NonNull ColorTextView content, @NonNull ColorTextView negativeText,
      @NonNull ColorTextView positiveText, @NonNull ColorTextView titleText) {
    this.rootView = rootView;
    this.content = content;
    this.negativeText = negativeText;
    this.positiveText = positiveText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ColorLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUniversalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so no LayoutParams come from the root's layout_ attributes until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUniversalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only, and adding is done manually so that bind sees the
    // inflated root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_universal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUniversalLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked in the order content, negative, positive, title. With tv_negative and tv_title
      // both absent, tv_negative is reported.
      id = R.id.tv_content;
      ColorTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      ColorTextView negativeText = ViewBindings.findChildViewById(rootView, id);
      if (negativeText == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      ColorTextView positiveText = ViewBindings.findChildViewById(rootView, id);
      if (positiveText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ColorTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. A wrong root type then fails as a
      // ClassCastException.
      return new DialogUniversalLayoutBinding((ColorLinerLayout) rootView, content, negativeText,
          positiveText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
