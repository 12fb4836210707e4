/*
 * Binds the item_article_no_pic layout to typed references for its divider, bottom text, feedback
 * image and title, with no cover image lookup. bind walks the required IDs in order, stops at the
 * first one not found and throws with its resource name. Otherwise the constructor keeps every
 * view, and getRoot returns the ColorRelativeLayout root.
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

public final class ItemArticleNoPicBinding implements ViewBinding {
  @NonNull
  private final ColorRelativeLayout rootView;

  @NonNull
  public final ColorView divider;

  @NonNull
  public final ColorRelativeLayout rootCopy;

  @NonNull
  public final ColorTextView contentBottomText;

  @NonNull
  public final ColorImageView feedBackImage;

  @NonNull
  public final ColorTextView titleText;

  /**
   * Both rootView and rootCopy receive the same root object from bind.
   */
  private ItemArticleNoPicBinding(@NonNull ColorRelativeLayout rootView, @NonNull ColorView divider,
      @NonNull ColorRelativeLayout rootCopy, @NonNull ColorTextView contentBottomText,
      @NonNull ColorImageView feedBackImage, @NonNull ColorTextView titleText) {
    this.rootView = rootView;
    this.divider = divider;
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
  public static ItemArticleNoPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleNoPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is asked for, so the returned View is this
    // layout's root rather than the parent, which bind needs in order to find the children.
    View root = inflater.inflate(R.layout.item_article_no_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleNoPicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      ColorView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Taken directly from the root, so there is no null check. A root that is not a
      // ColorRelativeLayout throws ClassCastException here, before tv_content_bottom is checked.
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

      return new ItemArticleNoPicBinding((ColorRelativeLayout) rootView, divider, rootCopy,
          contentBottomText, feedBackImage, titleText);
    }
    // The label and this string share the name missingId but live in separate Java namespaces; id
    // here is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
