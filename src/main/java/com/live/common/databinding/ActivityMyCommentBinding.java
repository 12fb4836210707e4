/*
 * Binds a layout that holds a SmartRefreshLayout and a RecyclerView under a ColorLinerLayout root.
 * Callers use inflate or bind, and both end in bind. bind looks up refresh_layout and then
 * rv_comment below the root, and the constructor runs only once both are non-null. A missing view
 * ends in a NullPointerException that carries that view's resource name.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.live.common.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMyCommentBinding implements ViewBinding {
  @NonNull
  private final ColorLinerLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvComment;

  private ActivityMyCommentBinding(@NonNull ColorLinerLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvComment) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvComment = rvComment;
  }

  @Override
  @NonNull
  public ColorLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.activity_my_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCommentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      // The generic lookup is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException rather than being reported as missing.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      // The root must be a ColorLinerLayout, or this cast fails.
      return new ActivityMyCommentBinding((ColorLinerLayout) rootView, refreshLayout, rvComment);
    }
    // Example: if refresh_layout exists but rv_comment does not, id is still rv_comment's value
    // when the break lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
