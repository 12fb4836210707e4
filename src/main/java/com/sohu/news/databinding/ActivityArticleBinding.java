/*
 * View binding for the article screen layout, holding a typed, non-null reference to each
 * identified view plus a binding for the included header. inflate inflates the layout and
 * delegates to bind. bind looks up every required child in a fixed order, then either builds the
 * binding or throws an error naming the first id it could not find.
 */
package com.sohu.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorImageView;
import com.core.ui.nightmode.widget.ColorRelativeLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.live.common.databinding.HeaderBinding;
import com.live.common.widget.CommentBottomView;
import com.live.common.widget.PullUpToRefreshLayout;
import com.sohu.news.R;

public final class ActivityArticleBinding implements ViewBinding {
  @NonNull
  private final ColorRelativeLayout rootView;

  @NonNull
  public final View articleActivityMask;

  @NonNull
  public final FrameLayout articleContainer;

  @NonNull
  public final PullUpToRefreshLayout articlePullToRefresh;

  @NonNull
  public final CommentBottomView commentBottom;

  /**
   * Binding of the included header layout, built from the child with id header instead of storing
   * the raw view.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final ColorImageView refreshFooterIcon;

  @NonNull
  public final ColorTextView refreshFooterText;

  @NonNull
  public final RecyclerView rvArticleRec;

  @NonNull
  public final TextView tvGuideFontSize;

  @NonNull
  public final TextView tvGuideShare;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityArticleBinding(@NonNull ColorRelativeLayout rootView,
      @NonNull View articleActivityMask, @NonNull FrameLayout articleContainer,
      @NonNull PullUpToRefreshLayout articlePullToRefresh,
      @NonNull CommentBottomView commentBottom, @NonNull HeaderBinding header,
      @NonNull ColorImageView refreshFooterIcon, @NonNull ColorTextView refreshFooterText,
      @NonNull RecyclerView rvArticleRec, @NonNull TextView tvGuideFontSize,
      @NonNull TextView tvGuideShare) {
    this.rootView = rootView;
    this.articleActivityMask = articleActivityMask;
    this.articleContainer = articleContainer;
    this.articlePullToRefresh = articlePullToRefresh;
    this.commentBottom = commentBottom;
    this.header = header;
    this.refreshFooterIcon = refreshFooterIcon;
    this.refreshFooterText = refreshFooterText;
    this.rvArticleRec = rvArticleRec;
    this.tvGuideFontSize = tvGuideFontSize;
    this.tvGuideShare = tvGuideShare;
  }

  @Override
  @NonNull
  public ColorRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent that is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout params come from parent, then adds the root
    // manually below. attachToParent true needs a non-null parent, since parent.addView would
    // otherwise dereference null.
    View root = inflater.inflate(R.layout.activity_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws only once the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityArticleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the view that was
    // missing. Reaching the return means all ten lookups succeeded.
    missingId: {
      id = R.id.article_activity_mask;
      View articleActivityMask = ViewBindings.findChildViewById(rootView, id);
      if (articleActivityMask == null) {
        break missingId;
      }

      id = R.id.article_container;
      FrameLayout articleContainer = ViewBindings.findChildViewById(rootView, id);
      if (articleContainer == null) {
        break missingId;
      }

      id = R.id.article_pull_to_refresh;
      PullUpToRefreshLayout articlePullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (articlePullToRefresh == null) {
        break missingId;
      }

      id = R.id.comment_bottom;
      CommentBottomView commentBottom = ViewBindings.findChildViewById(rootView, id);
      if (commentBottom == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Wrapped in its own binding class and stored in the header field in place of the raw view.
      HeaderBinding headerBinding = HeaderBinding.bind(header);

      id = R.id.refresh_footer_icon;
      ColorImageView refreshFooterIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooterIcon == null) {
        break missingId;
      }

      id = R.id.refresh_footer_text;
      ColorTextView refreshFooterText = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooterText == null) {
        break missingId;
      }

      id = R.id.rv_article_rec;
      RecyclerView rvArticleRec = ViewBindings.findChildViewById(rootView, id);
      if (rvArticleRec == null) {
        break missingId;
      }

      id = R.id.tv_guide_font_size;
      TextView tvGuideFontSize = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideFontSize == null) {
        break missingId;
      }

      id = R.id.tv_guide_share;
      TextView tvGuideShare = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideShare == null) {
        break missingId;
      }

      // The cast assumes a ColorRelativeLayout root. Any other root type throws ClassCastException
      // here instead of the missing-view error.
      return new ActivityArticleBinding((ColorRelativeLayout) rootView, articleActivityMask,
          articleContainer, articlePullToRefresh, commentBottom, headerBinding, refreshFooterIcon,
          refreshFooterText, rvArticleRec, tvGuideFontSize, tvGuideShare);
    }
    // getResourceName returns a name of the form package:id/entry, so a missing comment_bottom
    // ends the message with id/comment_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
