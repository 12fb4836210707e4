/*
 * Binds the text-only news item, a ColorLinerLayout root holding a divider and a title. inflate
 * builds the view from its layout and passes it to bind. bind casts the root, then looks up both
 * children in order and throws a NullPointerException naming the first one missing. newsRoot and
 * getRoot() return the same object.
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
import com.core.ui.nightmode.widget.ColorView;
import com.live.common.R;

public final class ItemNewsBinding implements ViewBinding {
  @NonNull
  private final ColorLinerLayout root;

  /**
   * Set from rootView in bind, so it is always identical to root.
   */
  @NonNull
  public final ColorLinerLayout newsRoot;

  @NonNull
  public final ColorView divider;

  @NonNull
  public final ColorTextView titleTv;

  private ItemNewsBinding(@NonNull ColorLinerLayout rootView, @NonNull ColorLinerLayout newsRoot,
      @NonNull ColorView divider, @NonNull ColorTextView titleTv) {
    this.root = rootView;
    this.newsRoot = newsRoot;
    this.divider = divider;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ColorLinerLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation, so the item itself comes back. A true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException even when both children exist.
      ColorLinerLayout newsRoot = (ColorLinerLayout) rootView;

      // divider is checked before the title, so if both are absent, the message names
      // news_divider.
      id = R.id.news_divider;
      ColorView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.news_title_tv;
      ColorTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemNewsBinding((ColorLinerLayout) rootView, newsRoot, divider, titleTv);
    }
    // Reached only through a break, when id still holds the unfound child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
