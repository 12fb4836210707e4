/*
 * Binds the comment bottom item layout, keeping only its root LinearLayout; no child ids are
 * looked up, so binding cannot fail on a missing view.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.common.R;

import java.util.Objects;

public final class ItemArticleCommentBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the root is stored, so callers reach any content through getRoot.
   */
  private ItemArticleCommentBottomBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleCommentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleCommentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view after inflation keeps the returned root as the inflated layout rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_article_comment_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleCommentBottomBinding bind(@NonNull View rootView) {
    // Rejects null with a NullPointerException naming rootView before the cast, which would
    // otherwise accept null.
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemArticleCommentBottomBinding((LinearLayout) rootView);
  }
}
