/*
 * Binds the header layout of a pull-to-refresh view: a CircleProgressBar, a title ColorTextView
 * and a bottom divider, all under a LinearLayout root. Both inflate overloads produce the view
 * tree and delegate to bind. bind resolves the three children in a fixed order and constructs the
 * binding only when none is missing. Otherwise it throws a NullPointerException naming the first
 * absent id.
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

import com.core.ui.nightmode.widget.ColorTextView;
import com.live.common.R;
import com.live.common.widget.CircleProgressBar;

public final class CircleChangeRefreshHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleProgressBar circleRefreshProgressBar;

  @NonNull
  public final ColorTextView circleRefreshTitle;

  @NonNull
  public final View refreshBottomDivider;

  /**
   * Holds only view references found by bind; nothing here changes the views.
   */
  private CircleChangeRefreshHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleProgressBar circleRefreshProgressBar,
      @NonNull ColorTextView circleRefreshTitle, @NonNull View refreshBottomDivider) {
    this.rootView = rootView;
    this.circleRefreshProgressBar = circleRefreshProgressBar;
    this.circleRefreshTitle = circleRefreshTitle;
    this.refreshBottomDivider = refreshBottomDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleChangeRefreshHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The overload without a parent inflates with no parent layout params, so the root's own
    // layout params from the layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleChangeRefreshHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, which bind needs for its cast to
    // LinearLayout.
    View root = inflater.inflate(R.layout.circle_change_refresh_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleChangeRefreshHeaderLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.circle_refresh_progress_bar;
      // The assignment casts to CircleProgressBar, so a view with this id but another class throws
      // ClassCastException instead of reaching the missing-id branch.
      CircleProgressBar circleRefreshProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleRefreshProgressBar == null) {
        break missingId;
      }

      id = R.id.circle_refresh_title;
      ColorTextView circleRefreshTitle = ViewBindings.findChildViewById(rootView, id);
      if (circleRefreshTitle == null) {
        break missingId;
      }

      // Last lookup: if the progress bar and title are both present but the divider is not, the
      // message names refresh_bottom_divider.
      id = R.id.refresh_bottom_divider;
      View refreshBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (refreshBottomDivider == null) {
        break missingId;
      }

      return new CircleChangeRefreshHeaderLayoutBinding((LinearLayout) rootView,
          circleRefreshProgressBar, circleRefreshTitle, refreshBottomDivider);
    }
    // Only the break statements lead here, so id is always the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
