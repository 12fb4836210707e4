/*
 * Binds the plain refresh footer layout, a ColorLinerLayout root around a single ColorImageView
 * kept as footerProgressBar. The inflate overloads build the layout and end in bind, which fails
 * if that one child is absent.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorImageView;
import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.live.common.R;

public final class RefreshLayoutFooterBinding implements ViewBinding {
  @NonNull
  private final ColorLinerLayout rootView;

  @NonNull
  public final ColorImageView footerProgressBar;

  private RefreshLayoutFooterBinding(@NonNull ColorLinerLayout rootView,
      @NonNull ColorImageView footerProgressBar) {
    this.rootView = rootView;
    this.footerProgressBar = footerProgressBar;
  }

  @Override
  @NonNull
  public ColorLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshLayoutFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshLayoutFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters from that
    // parent; if attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.refresh_layout_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshLayoutFooterBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, refresh_footer_progress_bar is the only id that can reach the throw.
    missingId: {
      id = R.id.refresh_footer_progress_bar;
      ColorImageView footerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (footerProgressBar == null) {
        break missingId;
      }

      // A root of any type other than ColorLinerLayout makes this cast throw.
      return new RefreshLayoutFooterBinding((ColorLinerLayout) rootView, footerProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
