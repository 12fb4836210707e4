/*
 * Wraps the article loading skeleton layout. It binds no child views, only its ColorFrameLayout
 * root. Both inflate overloads end in bind, which null-checks and casts that root.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.core.ui.nightmode.widget.ColorFrameLayout;
import com.live.common.R;

public final class LoadingSkeletonArticleLayoutBinding implements ViewBinding {
  @NonNull
  private final ColorFrameLayout root;

  private LoadingSkeletonArticleLayoutBinding(@NonNull ColorFrameLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public ColorFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoadingSkeletonArticleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingSkeletonArticleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it. addView attaches it
    // only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.loading_skeleton_article_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingSkeletonArticleLayoutBinding bind(@NonNull View rootView) {
    // Without this check, casting null would succeed and yield a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ColorFrameLayout, or the cast throws ClassCastException.
    return new LoadingSkeletonArticleLayoutBinding((ColorFrameLayout) rootView);
  }
}
