/*
 * Binds the item_news_common_bottom layout to typed fields: a LinearLayout root with two
 * ColorImageView and three ColorTextView children. The inflate overloads build the tree and
 * delegate to bind, which finds each child by ID in a fixed order. The holder is returned only
 * when all five children exist. Callers then read the public fields directly; the class keeps no
 * other state, and the references do not change after construction.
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

public final class ItemNewsCommonBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorImageView icNewsComment;

  @NonNull
  public final ColorImageView ivNewsNegative;

  @NonNull
  public final ColorTextView newsAuthorNameTv;

  @NonNull
  public final ColorTextView newsCreateTimeTv;

  @NonNull
  public final ColorTextView newsViewCountTv;

  private ItemNewsCommonBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ColorImageView icNewsComment, @NonNull ColorImageView ivNewsNegative,
      @NonNull ColorTextView newsAuthorNameTv, @NonNull ColorTextView newsCreateTimeTv,
      @NonNull ColorTextView newsViewCountTv) {
    this.rootView = rootView;
    this.icNewsComment = icNewsComment;
    this.ivNewsNegative = ivNewsNegative;
    this.newsAuthorNameTv = newsAuthorNameTv;
    this.newsCreateTimeTv = newsCreateTimeTv;
    this.newsViewCountTv = newsViewCountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsCommonBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsCommonBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below; when attachToParent is true, parent must not be null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_news_common_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsCommonBottomBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that could not be found.
    int id;
    // The five lookups run in field order, and the first null breaks out with id still naming that
    // view, so later views are never searched. For example, if news_author_name_tv is absent, the
    // two image views are found, then the break fires with id set to news_author_name_tv, and the
    // message names that resource.
    missingId: {
      id = R.id.ic_news_comment;
      ColorImageView icNewsComment = ViewBindings.findChildViewById(rootView, id);
      if (icNewsComment == null) {
        break missingId;
      }

      id = R.id.iv_news_negative;
      ColorImageView ivNewsNegative = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsNegative == null) {
        break missingId;
      }

      id = R.id.news_author_name_tv;
      ColorTextView newsAuthorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (newsAuthorNameTv == null) {
        break missingId;
      }

      id = R.id.news_create_time_tv;
      ColorTextView newsCreateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (newsCreateTimeTv == null) {
        break missingId;
      }

      id = R.id.news_view_count_tv;
      ColorTextView newsViewCountTv = ViewBindings.findChildViewById(rootView, id);
      if (newsViewCountTv == null) {
        break missingId;
      }

      // Casting the root to LinearLayout requires the layout's top element to be one.
      return new ItemNewsCommonBottomBinding((LinearLayout) rootView, icNewsComment, ivNewsNegative,
          newsAuthorNameTv, newsCreateTimeTv, newsViewCountTv);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
