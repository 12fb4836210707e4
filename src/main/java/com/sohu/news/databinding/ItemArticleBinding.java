/*
 * Binds the item_article layout, whose root is a ColorRelativeLayout, to typed fields for its
 * divider, cover image, bottom text, feedback image and title. inflate creates the view tree and
 * passes it to bind, which checks every required child before the private constructor stores them.
 * A missing child aborts with an exception instead of returning a partial binding.
 */
package com.sohu.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorImageView;
import com.core.ui.nightmode.widget.ColorRelativeLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.nightmode.widget.ColorView;
import com.sohu.news.R;

public final class ItemArticleBinding implements ViewBinding {
  @NonNull
  private final ColorRelativeLayout rootView;

  @NonNull
  public final ColorView divider;

  @NonNull
  public final ColorImageView coverImage;

  @NonNull
  public final ColorRelativeLayout rootCopy;

  @NonNull
  public final ColorTextView contentBottomText;

  @NonNull
  public final ColorImageView feedBackImage;

  @NonNull
  public final ColorTextView titleText;

  private ItemArticleBinding(@NonNull ColorRelativeLayout rootView, @NonNull ColorView divider,
      @NonNull ColorImageView coverImage, @NonNull ColorRelativeLayout rootCopy,
      @NonNull ColorTextView contentBottomText, @NonNull ColorImageView feedBackImage,
      @NonNull ColorTextView titleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.coverImage = coverImage;
    this.rootCopy = rootCopy;
    this.contentBottomText = contentBottomText;
    this.feedBackImage = feedBackImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ColorRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the view keeps the returned View as the item's
    // own root, not the parent. If attachToParent is true and parent is null, addView fails.
    View root = inflater.inflate(R.layout.item_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order and the first absent view wins: if both divider and tv_title
    // are missing, the exception names divider.
    missingId: {
      id = R.id.divider;
      ColorView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ColorImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // rootCopy is the same object as the root view, exposed as a public field beside the private
      // rootView that getRoot returns; a root of another type throws ClassCastException here.
      ColorRelativeLayout rootCopy = (ColorRelativeLayout) rootView;

      id = R.id.tv_content_bottom;
      ColorTextView contentBottomText = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomText == null) {
        break missingId;
      }

      id = R.id.tv_feed_back;
      ColorImageView feedBackImage = ViewBindings.findChildViewById(rootView, id);
      if (feedBackImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ColorTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemArticleBinding((ColorRelativeLayout) rootView, divider, coverImage, rootCopy,
          contentBottomText, feedBackImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
