/*
 * Binds the activity_written_off layout to typed fields, all beneath a ColorLinerLayout root: a
 * ColorTextView, an ImageView, a FrameLayout, a SmartRefreshLayout and an included header. inflate
 * creates the tree from the layout, and bind resolves the five children in a fixed order. The
 * binding is constructed only after each child is found. A missing id stops the lookup at that
 * point and surfaces as a NullPointerException carrying the resource name.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.live.common.databinding.HeaderBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sohu.usercenter.R;

public final class ActivityWrittenOffBinding implements ViewBinding {
  @NonNull
  private final ColorLinerLayout rootView;

  @NonNull
  public final ColorTextView woBtn;

  /**
   * The image view and the frame layout are separate lookups against rootView, so each needs its
   * own id present below the root.
   */
  @NonNull
  public final ImageView woCheck;

  @NonNull
  public final FrameLayout woCheckContainer;

  @NonNull
  public final SmartRefreshLayout woRefreshLayout;

  @NonNull
  public final HeaderBinding writtenOffHeaderLayout;

  /**
   * Private constructor; bind is the only path to it, so every field is non-null once an instance
   * exists.
   */
  private ActivityWrittenOffBinding(@NonNull ColorLinerLayout rootView,
      @NonNull ColorTextView woBtn, @NonNull ImageView woCheck,
      @NonNull FrameLayout woCheckContainer, @NonNull SmartRefreshLayout woRefreshLayout,
      @NonNull HeaderBinding writtenOffHeaderLayout) {
    this.rootView = rootView;
    this.woBtn = woBtn;
    this.woCheck = woCheck;
    this.woCheckContainer = woCheckContainer;
    this.woRefreshLayout = woRefreshLayout;
    this.writtenOffHeaderLayout = writtenOffHeaderLayout;
  }

  @Override
  @NonNull
  public ColorLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWrittenOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWrittenOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.activity_written_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWrittenOffBinding bind(@NonNull View rootView) {
    int id;
    // On success the labeled block ends in a return, so control reaches the throw below only
    // through a break, with id set to the view that failed.
    missingId: {
      id = R.id.wo_btn;
      ColorTextView woBtn = ViewBindings.findChildViewById(rootView, id);
      if (woBtn == null) {
        break missingId;
      }

      id = R.id.wo_check;
      ImageView woCheck = ViewBindings.findChildViewById(rootView, id);
      if (woCheck == null) {
        break missingId;
      }

      id = R.id.wo_check_container;
      FrameLayout woCheckContainer = ViewBindings.findChildViewById(rootView, id);
      if (woCheckContainer == null) {
        break missingId;
      }

      id = R.id.wo_refresh_layout;
      SmartRefreshLayout woRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (woRefreshLayout == null) {
        break missingId;
      }

      id = R.id.written_off_header_layout;
      View writtenOffHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (writtenOffHeaderLayout == null) {
        break missingId;
      }
      // Wraps the found header view in its own binding, which is what the writtenOffHeaderLayout
      // field stores.
      HeaderBinding binding_writtenOffHeaderLayout = HeaderBinding.bind(writtenOffHeaderLayout);

      return new ActivityWrittenOffBinding((ColorLinerLayout) rootView, woBtn, woCheck,
          woCheckContainer, woRefreshLayout, binding_writtenOffHeaderLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if wo_refresh_layout is absent, the message is the fixed prefix followed by that
    // id's package-qualified resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
