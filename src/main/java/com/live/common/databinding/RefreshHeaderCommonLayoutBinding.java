/*
 * Binds the common refresh header layout: a LinearLayout root with a divider view, an image held
 * in the progressBar field and a title text. inflate builds the layout and hands its root to bind,
 * and bind can also be given an existing root. The fields are final, so the binding keeps the
 * views found at bind time.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorImageView;
import com.core.ui.nightmode.widget.ColorTextView;
import com.live.common.R;

public final class RefreshHeaderCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ColorImageView progressBar;

  @NonNull
  public final ColorTextView titleText;

  private RefreshHeaderCommonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDivider, @NonNull ColorImageView progressBar,
      @NonNull ColorTextView titleText) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshHeaderCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshHeaderCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachRoot false the returned view is the header root, which is what bind expects;
    // attaching happens below only on request.
    View root = inflater.inflate(R.layout.refresh_header_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshHeaderCommonLayoutBinding bind(@NonNull View rootView) {
    // Lookups run divider, progress image, title; the first one that returns null ends the block,
    // and its id is the one reported.
    int id;
    missingId: {
      id = R.id.refresh_header_bottom_divider;
      // bottomDivider is typed as plain View, so any view type with this id satisfies the check.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.refresh_header_progress_bar;
      ColorImageView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh_header_title;
      ColorTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new RefreshHeaderCommonLayoutBinding((LinearLayout) rootView, bottomDivider,
          progressBar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
