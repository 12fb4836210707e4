/*
 * Binds the activity_push_history layout to fields for a RecyclerView, a SmartRefreshLayout and an
 * included header, under a ColorLinerLayout root. Both inflate overloads feed into bind, which
 * checks each id in turn. It returns a binding only when all three views are present; otherwise it
 * throws NullPointerException naming the first absent id.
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
import com.live.common.databinding.HeaderBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sohu.usercenter.R;

public final class ActivityPushHistoryBinding implements ViewBinding {
  @NonNull
  private final ColorLinerLayout rootView;

  @NonNull
  public final RecyclerView pushHistoryRecycler;

  /**
   * Refresh container from the SmartRefresh library, found by the push_history_smart_refresh id
   * rather than by the field name.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final HeaderBinding topBar;

  private ActivityPushHistoryBinding(@NonNull ColorLinerLayout rootView,
      @NonNull RecyclerView pushHistoryRecycler, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull HeaderBinding topBar) {
    this.rootView = rootView;
    this.pushHistoryRecycler = pushHistoryRecycler;
    this.smartRefresh = smartRefresh;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ColorLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attachment happens in addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_push_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id gets reported. If both the recycler and the top bar
    // are missing, the break fires at push_history_recycler, so only that name appears in the
    // message.
    missingId: {
      id = R.id.push_history_recycler;
      RecyclerView pushHistoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pushHistoryRecycler == null) {
        break missingId;
      }

      id = R.id.push_history_smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.push_history_top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The top bar is found as a plain View and wrapped by HeaderBinding.bind; the field holds
      // the nested binding, not the view.
      HeaderBinding binding_topBar = HeaderBinding.bind(topBar);

      return new ActivityPushHistoryBinding((ColorLinerLayout) rootView, pushHistoryRecycler,
          smartRefresh, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
