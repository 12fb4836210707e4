/*
 * Wraps the inflated dialog_vote_feedback layout. inflate builds the view tree, bind finds each
 * required child by ID and passes the typed references to the private constructor, and getRoot
 * returns the top view. Callers either call inflate, which ends in bind, or call bind directly on
 * a view they already inflated from this layout. The public fields are fixed at construction, so
 * one instance stays tied to one view tree.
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
import com.core.ui.nightmode.widget.ColorTextView;
import com.sohu.news.R;

public final class DialogVoteFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorImageView iconArrowBottom;

  @NonNull
  public final ColorImageView iconArrowTop;

  @NonNull
  public final LinearLayout contentLowLayout;

  @NonNull
  public final LinearLayout contentWrongLayout;

  @NonNull
  public final LinearLayout haveReadLayout;

  @NonNull
  public final LinearLayout noLikeLayout;

  @NonNull
  public final LinearLayout rootCopy;

  @NonNull
  public final ColorTextView voteLabels;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no argument is null here;
   * rootView and rootCopy receive the same LinearLayout object.
   */
  private DialogVoteFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull ColorImageView iconArrowBottom, @NonNull ColorImageView iconArrowTop,
      @NonNull LinearLayout contentLowLayout, @NonNull LinearLayout contentWrongLayout,
      @NonNull LinearLayout haveReadLayout, @NonNull LinearLayout noLikeLayout,
      @NonNull LinearLayout rootCopy, @NonNull ColorTextView voteLabels) {
    this.rootView = rootView;
    this.iconArrowBottom = iconArrowBottom;
    this.iconArrowTop = iconArrowTop;
    this.contentLowLayout = contentLowLayout;
    this.contentWrongLayout = contentWrongLayout;
    this.haveReadLayout = haveReadLayout;
    this.noLikeLayout = noLikeLayout;
    this.rootCopy = rootCopy;
    this.voteLabels = voteLabels;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoteFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoteFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below, so parent only supplies layout params
    // during inflation; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_vote_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoteFeedbackBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup being tried; after a break it still names the view that was not
    // found, which the message after the block reports.
    int id;
    missingId: {
      id = R.id.iv_arrow_bottom;
      ColorImageView iconArrowBottom = ViewBindings.findChildViewById(rootView, id);
      if (iconArrowBottom == null) {
        break missingId;
      }

      id = R.id.iv_arrow_top;
      ColorImageView iconArrowTop = ViewBindings.findChildViewById(rootView, id);
      if (iconArrowTop == null) {
        break missingId;
      }

      id = R.id.ll_article_vote_content_low;
      LinearLayout contentLowLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLowLayout == null) {
        break missingId;
      }

      id = R.id.ll_article_vote_content_wrong;
      LinearLayout contentWrongLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentWrongLayout == null) {
        break missingId;
      }

      id = R.id.ll_article_vote_have_read;
      LinearLayout haveReadLayout = ViewBindings.findChildViewById(rootView, id);
      if (haveReadLayout == null) {
        break missingId;
      }

      id = R.id.ll_article_vote_no_like;
      LinearLayout noLikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noLikeLayout == null) {
        break missingId;
      }

      // Casts the root itself instead of looking it up, so it cannot be missing, but a root that
      // is not a LinearLayout throws ClassCastException here, after the six lookups above.
      LinearLayout rootCopy = (LinearLayout) rootView;

      id = R.id.tv_vote_labels;
      ColorTextView voteLabels = ViewBindings.findChildViewById(rootView, id);
      if (voteLabels == null) {
        break missingId;
      }

      return new DialogVoteFeedbackBinding((LinearLayout) rootView, iconArrowBottom, iconArrowTop,
          contentLowLayout, contentWrongLayout, haveReadLayout, noLikeLayout, rootCopy, voteLabels);
    }
    // Reached only by a break. If iv_arrow_top is absent, for example, id still equals
    // R.id.iv_arrow_top and the message ends with its resource name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
