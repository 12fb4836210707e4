/*
 * Wraps the browsing-history layout in typed final fields: a ColorLinerLayout root holding
 * select-all and delete text views, their enclosing delete layout, a RecyclerView and a
 * SmartRefreshLayout. Both inflate overloads end in bind, and bind is also the entry point for a
 * view inflated elsewhere. The constructor is private, so every instance comes from bind with all
 * five child views found.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.core.ui.nightmode.widget.ColorRelativeLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sohu.usercenter.R;

public final class ActivityBrowsingHistoryBinding implements ViewBinding {
  @NonNull
  private final ColorLinerLayout rootView;

  @NonNull
  public final ColorTextView allSelect;

  @NonNull
  public final ColorTextView delete;

  @NonNull
  public final ColorRelativeLayout deleteLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private ActivityBrowsingHistoryBinding(@NonNull ColorLinerLayout rootView,
      @NonNull ColorTextView allSelect, @NonNull ColorTextView delete,
      @NonNull ColorRelativeLayout deleteLayout, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.allSelect = allSelect;
    this.delete = delete;
    this.deleteLayout = deleteLayout;
    this.recycler = recycler;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public ColorLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowsingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowsingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, even when attachToParent is true. A non-null parent only
    // supplies layout parameters, and attaching is left to the addView below, which throws
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_browsing_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowsingHistoryBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the ID of the
    // lookup that failed, which the message below names.
    int id;
    missingId: {
      id = R.id.browsing_history_all_select;
      ColorTextView allSelect = ViewBindings.findChildViewById(rootView, id);
      if (allSelect == null) {
        break missingId;
      }

      id = R.id.browsing_history_delete;
      ColorTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.browsing_history_delete_layout;
      ColorRelativeLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.browsing_history_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.browsing_history_smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      return new ActivityBrowsingHistoryBinding((ColorLinerLayout) rootView, allSelect, delete,
          deleteLayout, recycler, smartRefresh);
    }
    // Example: with the recycler absent, the first three lookups succeed and the fourth breaks
    // with id set to browsing_history_recycler. getResourceName turns that ID into its full
    // package:id/browsing_history_recycler name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
