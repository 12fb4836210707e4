/*
 * Wraps the article refresh footer layout in a binding with one field per child; the layout's root
 * is a ColorLinerLayout holding an icon and a text view. Creation goes through inflate, which
 * builds the layout and passes it to bind, or through bind with a view the caller already has.
 * Both children must be present or bind throws.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorImageView;
import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.live.common.R;

public final class RefreshArticleLayoutFooterBinding implements ViewBinding {
  @NonNull
  private final ColorLinerLayout rootView;

  @NonNull
  public final ColorImageView articleRefreshFooterIcon;

  @NonNull
  public final ColorTextView articleRefreshFooterText;

  private RefreshArticleLayoutFooterBinding(@NonNull ColorLinerLayout rootView,
      @NonNull ColorImageView articleRefreshFooterIcon,
      @NonNull ColorTextView articleRefreshFooterText) {
    this.rootView = rootView;
    this.articleRefreshFooterIcon = articleRefreshFooterIcon;
    this.articleRefreshFooterText = articleRefreshFooterText;
  }

  @Override
  @NonNull
  public ColorLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshArticleLayoutFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so no container is used to build
    // the root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshArticleLayoutFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachRoot is false so inflate returns the footer root itself rather than the parent; the
    // optional addView then attaches it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.refresh_article_layout_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshArticleLayoutFooterBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and lands on the throw with id set
    // to the view not found; the icon is checked before the text, so when both are missing the
    // icon's id is reported.
    missingId: {
      id = R.id.article_refresh_footer_icon;
      ColorImageView articleRefreshFooterIcon = ViewBindings.findChildViewById(rootView, id);
      if (articleRefreshFooterIcon == null) {
        break missingId;
      }

      id = R.id.article_refresh_footer_text;
      ColorTextView articleRefreshFooterText = ViewBindings.findChildViewById(rootView, id);
      if (articleRefreshFooterText == null) {
        break missingId;
      }

      return new RefreshArticleLayoutFooterBinding((ColorLinerLayout) rootView,
          articleRefreshFooterIcon, articleRefreshFooterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
