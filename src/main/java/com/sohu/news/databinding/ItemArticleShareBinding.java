/*
 * Binds the item_article_share layout: a LinearLayout root holding four ColorLinerLayout children,
 * a like state image and a like count text. inflate produces the tree and delegates to bind, which
 * resolves each required ID, throws on the first missing one, and otherwise builds the binding
 * through the private constructor. Callers reach the views through the public fields, which cannot
 * change after construction.
 */
package com.sohu.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorImageView;
import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.sohu.news.R;

public final class ItemArticleShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorLinerLayout friendCircleLayout;

  @NonNull
  public final ColorLinerLayout likeLayout;

  @NonNull
  public final ColorLinerLayout trumpetLayout;

  @NonNull
  public final ColorLinerLayout wechatLayout;

  @NonNull
  public final ColorImageView likeStateImage;

  @NonNull
  public final LinearLayout rootCopy;

  @NonNull
  public final ColorTextView likeNumText;

  /**
   * Called only from bind with views that were already checked, so each field is non-null for the
   * binding's lifetime; rootCopy and rootView are one object.
   */
  private ItemArticleShareBinding(@NonNull LinearLayout rootView,
      @NonNull ColorLinerLayout friendCircleLayout, @NonNull ColorLinerLayout likeLayout,
      @NonNull ColorLinerLayout trumpetLayout, @NonNull ColorLinerLayout wechatLayout,
      @NonNull ColorImageView likeStateImage, @NonNull LinearLayout rootCopy,
      @NonNull ColorTextView likeNumText) {
    this.rootView = rootView;
    this.friendCircleLayout = friendCircleLayout;
    this.likeLayout = likeLayout;
    this.trumpetLayout = trumpetLayout;
    this.wechatLayout = wechatLayout;
    this.likeStateImage = likeStateImage;
    this.rootCopy = rootCopy;
    this.likeNumText = likeNumText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new view detached; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens below so that
    // bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.item_article_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleShareBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break always leaves id equal to the view that was
    // not found. A missing article_activity_like, for example, stops the block before the trumpet,
    // wechat and like state lookups run.
    missingId: {
      id = R.id.article_activity_friend_circle;
      ColorLinerLayout friendCircleLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendCircleLayout == null) {
        break missingId;
      }

      id = R.id.article_activity_like;
      ColorLinerLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.article_activity_trumpet;
      ColorLinerLayout trumpetLayout = ViewBindings.findChildViewById(rootView, id);
      if (trumpetLayout == null) {
        break missingId;
      }

      id = R.id.article_activity_wechat;
      ColorLinerLayout wechatLayout = ViewBindings.findChildViewById(rootView, id);
      if (wechatLayout == null) {
        break missingId;
      }

      id = R.id.iv_article_like_state;
      ColorImageView likeStateImage = ViewBindings.findChildViewById(rootView, id);
      if (likeStateImage == null) {
        break missingId;
      }

      // This view is cast, not looked up, so it cannot be missing. A root that is not a
      // LinearLayout throws ClassCastException here, after the five lookups above have succeeded.
      LinearLayout rootCopy = (LinearLayout) rootView;

      id = R.id.tv_article_like_num;
      ColorTextView likeNumText = ViewBindings.findChildViewById(rootView, id);
      if (likeNumText == null) {
        break missingId;
      }

      return new ItemArticleShareBinding((LinearLayout) rootView, friendCircleLayout, likeLayout,
          trumpetLayout, wechatLayout, likeStateImage, rootCopy, likeNumText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
