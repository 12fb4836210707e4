/*
 * Wraps the item_push_history_content layout, giving typed access to its content layout and its
 * time and title text views. The inflate overloads create the tree and hand it to bind. bind
 * treats the root itself as the content layout, then looks up the two text views by id. A root
 * that is not a ColorLinerLayout, or a missing text view, stops binding with an exception.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.sohu.usercenter.R;

public final class ItemPushHistoryContentBinding implements ViewBinding {
  @NonNull
  private final ColorLinerLayout rootView;

  @NonNull
  public final ColorLinerLayout llItemContent;

  @NonNull
  public final ColorTextView tvItemTime;

  @NonNull
  public final ColorTextView tvItemTitle;

  private ItemPushHistoryContentBinding(@NonNull ColorLinerLayout rootView,
      @NonNull ColorLinerLayout llItemContent, @NonNull ColorTextView tvItemTime,
      @NonNull ColorTextView tvItemTitle) {
    this.rootView = rootView;
    this.llItemContent = llItemContent;
    this.tvItemTime = tvItemTime;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public ColorLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPushHistoryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPushHistoryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_push_history_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPushHistoryContentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException. llItemContent and rootView end up holding one object.
      ColorLinerLayout llItemContent = (ColorLinerLayout) rootView;

      id = R.id.item_push_history_time;
      ColorTextView tvItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTime == null) {
        break missingId;
      }

      id = R.id.item_push_history_title;
      ColorTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      return new ItemPushHistoryContentBinding((ColorLinerLayout) rootView, llItemContent,
          tvItemTime, tvItemTitle);
    }
    // Only reached through a break, when id holds the time or title id that returned null.
    // getResourceName turns that int into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
