/*
 * Binds the hot search view layout: a RelativeLayout root holding a HorizontalScrollView, a
 * LinearLayout with id ll_tags and a view with id shadow_right. Both inflate overloads end in
 * bind, which looks the three children up in a fixed order and throws a NullPointerException
 * naming the first one that is missing.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.common.R;

public final class HotSearchViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollView horizonScroll;

  @NonNull
  public final LinearLayout tags;

  @NonNull
  public final View shadowRight;

  /**
   * The llTags parameter is stored as tags; every argument comes from a lookup in bind that
   * succeeded.
   */
  private HotSearchViewBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollView horizonScroll, @NonNull LinearLayout llTags,
      @NonNull View shadowRight) {
    this.rootView = rootView;
    this.horizonScroll = horizonScroll;
    this.tags = llTags;
    this.shadowRight = shadowRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so that bind gets the inflated root, not the parent that
    // inflate would return when attaching.
    View root = inflater.inflate(R.layout.hot_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotSearchViewBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // The labeled block replaces nested ifs: the first null lookup breaks out with id still naming
    // that view, so a missing ll_tags means shadow_right is never searched.
    missingId: {
      id = R.id.horizon_scroll;
      HorizontalScrollView horizonScroll = ViewBindings.findChildViewById(rootView, id);
      if (horizonScroll == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.shadow_right;
      View shadowRight = ViewBindings.findChildViewById(rootView, id);
      if (shadowRight == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast is the only check of the root's type.
      return new HotSearchViewBinding((RelativeLayout) rootView, horizonScroll, llTags,
          shadowRight);
    }
    // Reached only through a break, with id set by the step that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
