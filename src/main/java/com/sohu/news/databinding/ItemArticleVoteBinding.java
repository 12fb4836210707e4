/*
 * Holds typed references to the views of the article vote item layout, so callers reach them as
 * fields instead of looking them up by ID. Either inflate overload builds the layout and passes
 * its root to bind. bind can also be called directly on a view already inflated from the same
 * layout. It looks up each required child in a fixed order and hands them all to the private
 * constructor. A binding is produced only when every lookup succeeds, so each public field is
 * non-null for the binding's whole life; otherwise the first absent ID ends bind with an exception
 * naming that ID.
 */
package com.sohu.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorImageView;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.rect.NightImageView;
import com.sohu.news.R;

public final class ItemArticleVoteBinding implements ViewBinding {
  /**
   * The inflated top-level view, returned by getRoot; bind casts it to LinearLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clHaveVote;

  @NonNull
  public final ConstraintLayout clNoVote;

  @NonNull
  public final FrameLayout flVoteContent;

  @NonNull
  public final FrameLayout flVoteViews;

  /**
   * Same object as rootView: bind takes it from the root itself rather than by ID lookup, because
   * the child search never matches the root view.
   */
  @NonNull
  public final LinearLayout itemVote;

  @NonNull
  public final ColorImageView ivIcon;

  @NonNull
  public final NightImageView ivPointAvatar;

  @NonNull
  public final ColorImageView ivRightArrow;

  @NonNull
  public final ColorImageView ivTitle;

  @NonNull
  public final ImageView ivVoteChooseA;

  @NonNull
  public final ImageView ivVoteChooseB;

  @NonNull
  public final ImageView ivVoteDelete;

  @NonNull
  public final ColorImageView ivVoteHot;

  @NonNull
  public final LinearLayout llVoteMore;

  @NonNull
  public final LinearLayout llVoteNoViews;

  @NonNull
  public final LinearLayout llVoteViews;

  @NonNull
  public final ProgressBar pbVoteResult;

  @NonNull
  public final TextView tvChooseAResult;

  @NonNull
  public final TextView tvChooseBResult;

  @NonNull
  public final ColorTextView tvPointContent;

  @NonNull
  public final TextView tvPointNum;

  @NonNull
  public final TextView tvVoteChooseA;

  @NonNull
  public final TextView tvVoteChooseB;

  @NonNull
  public final TextView tvVoteLeft;

  @NonNull
  public final ColorTextView tvVoteNum;

  @NonNull
  public final TextView tvVoteRight;

  @NonNull
  public final ColorTextView tvVoteTitle;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check there.
   */
  private ItemArticleVoteBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clHaveVote, @NonNull ConstraintLayout clNoVote,
      @NonNull FrameLayout flVoteContent, @NonNull FrameLayout flVoteViews,
      @NonNull LinearLayout itemVote, @NonNull ColorImageView ivIcon,
      @NonNull NightImageView ivPointAvatar, @NonNull ColorImageView ivRightArrow,
      @NonNull ColorImageView ivTitle, @NonNull ImageView ivVoteChooseA,
      @NonNull ImageView ivVoteChooseB, @NonNull ImageView ivVoteDelete,
      @NonNull ColorImageView ivVoteHot, @NonNull LinearLayout llVoteMore,
      @NonNull LinearLayout llVoteNoViews, @NonNull LinearLayout llVoteViews,
      @NonNull ProgressBar pbVoteResult, @NonNull TextView tvChooseAResult,
      @NonNull TextView tvChooseBResult, @NonNull ColorTextView tvPointContent,
      @NonNull TextView tvPointNum, @NonNull TextView tvVoteChooseA,
      @NonNull TextView tvVoteChooseB, @NonNull TextView tvVoteLeft,
      @NonNull ColorTextView tvVoteNum, @NonNull TextView tvVoteRight,
      @NonNull ColorTextView tvVoteTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clHaveVote = clHaveVote;
    this.clNoVote = clNoVote;
    this.flVoteContent = flVoteContent;
    this.flVoteViews = flVoteViews;
    this.itemVote = itemVote;
    this.ivIcon = ivIcon;
    this.ivPointAvatar = ivPointAvatar;
    this.ivRightArrow = ivRightArrow;
    this.ivTitle = ivTitle;
    this.ivVoteChooseA = ivVoteChooseA;
    this.ivVoteChooseB = ivVoteChooseB;
    this.ivVoteDelete = ivVoteDelete;
    this.ivVoteHot = ivVoteHot;
    this.llVoteMore = llVoteMore;
    this.llVoteNoViews = llVoteNoViews;
    this.llVoteViews = llVoteViews;
    this.pbVoteResult = pbVoteResult;
    this.tvChooseAResult = tvChooseAResult;
    this.tvChooseBResult = tvChooseBResult;
    this.tvPointContent = tvPointContent;
    this.tvPointNum = tvPointNum;
    this.tvVoteChooseA = tvVoteChooseA;
    this.tvVoteChooseB = tvVoteChooseB;
    this.tvVoteLeft = tvVoteLeft;
    this.tvVoteNum = tvVoteNum;
    this.tvVoteRight = tvVoteRight;
    this.tvVoteTitle = tvVoteTitle;
  }

  /**
   * Returns the view bind was given; when inflate was told not to attach, adding this view to a
   * hierarchy is left to the caller.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent to build
   * LayoutParams from, and the caller must attach the view itself.
   */
  @NonNull
  public static ItemArticleVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asks to attach, so
    // LayoutInflater returns the new root rather than the parent; the parent is still passed so
    // the root gets LayoutParams that fit it.
    View root = inflater.inflate(R.layout.item_article_vote, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups as a direct bind call, so an inflated layout lacking a required ID
    // fails here.
    return bind(root);
  }

  @NonNull
  public static ItemArticleVoteBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each lookup breaks out of this labeled block on its first null result. Only passing every
    // check reaches the return, and falling out of the block means a required view is absent.
    missingId: {
      id = R.id.cl_content;
      // findChildViewById searches the root's descendants and infers its result type from the
      // variable. A view of another class under this ID therefore fails with ClassCastException
      // rather than taking the null branch.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_have_vote;
      ConstraintLayout clHaveVote = ViewBindings.findChildViewById(rootView, id);
      if (clHaveVote == null) {
        break missingId;
      }

      id = R.id.cl_no_vote;
      ConstraintLayout clNoVote = ViewBindings.findChildViewById(rootView, id);
      if (clNoVote == null) {
        break missingId;
      }

      id = R.id.fl_vote_content;
      FrameLayout flVoteContent = ViewBindings.findChildViewById(rootView, id);
      if (flVoteContent == null) {
        break missingId;
      }

      id = R.id.fl_vote_views;
      FrameLayout flVoteViews = ViewBindings.findChildViewById(rootView, id);
      if (flVoteViews == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById only searches inside the root; this
      // cast fails if the inflated root is not a LinearLayout.
      LinearLayout itemVote = (LinearLayout) rootView;

      id = R.id.iv_icon;
      ColorImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_point_avatar;
      NightImageView ivPointAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPointAvatar == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ColorImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ColorImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_vote_choose_a;
      ImageView ivVoteChooseA = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteChooseA == null) {
        break missingId;
      }

      id = R.id.iv_vote_choose_b;
      ImageView ivVoteChooseB = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteChooseB == null) {
        break missingId;
      }

      id = R.id.iv_vote_delete;
      ImageView ivVoteDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteDelete == null) {
        break missingId;
      }

      id = R.id.iv_vote_hot;
      ColorImageView ivVoteHot = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteHot == null) {
        break missingId;
      }

      id = R.id.ll_vote_more;
      LinearLayout llVoteMore = ViewBindings.findChildViewById(rootView, id);
      if (llVoteMore == null) {
        break missingId;
      }

      id = R.id.ll_vote_no_views;
      LinearLayout llVoteNoViews = ViewBindings.findChildViewById(rootView, id);
      if (llVoteNoViews == null) {
        break missingId;
      }

      id = R.id.ll_vote_views;
      LinearLayout llVoteViews = ViewBindings.findChildViewById(rootView, id);
      if (llVoteViews == null) {
        break missingId;
      }

      id = R.id.pb_vote_result;
      ProgressBar pbVoteResult = ViewBindings.findChildViewById(rootView, id);
      if (pbVoteResult == null) {
        break missingId;
      }

      id = R.id.tv_choose_a_result;
      TextView tvChooseAResult = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseAResult == null) {
        break missingId;
      }

      id = R.id.tv_choose_b_result;
      TextView tvChooseBResult = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseBResult == null) {
        break missingId;
      }

      id = R.id.tv_point_content;
      ColorTextView tvPointContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPointContent == null) {
        break missingId;
      }

      id = R.id.tv_point_num;
      TextView tvPointNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPointNum == null) {
        break missingId;
      }

      id = R.id.tv_vote_choose_a;
      TextView tvVoteChooseA = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteChooseA == null) {
        break missingId;
      }

      id = R.id.tv_vote_choose_b;
      TextView tvVoteChooseB = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteChooseB == null) {
        break missingId;
      }

      id = R.id.tv_vote_left;
      TextView tvVoteLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteLeft == null) {
        break missingId;
      }

      id = R.id.tv_vote_num;
      ColorTextView tvVoteNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteNum == null) {
        break missingId;
      }

      id = R.id.tv_vote_right;
      TextView tvVoteRight = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteRight == null) {
        break missingId;
      }

      id = R.id.tv_vote_title;
      ColorTextView tvVoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as itemVote, so both fields refer to the same
      // view.
      return new ItemArticleVoteBinding((LinearLayout) rootView, clContent, clHaveVote, clNoVote,
          flVoteContent, flVoteViews, itemVote, ivIcon, ivPointAvatar, ivRightArrow, ivTitle,
          ivVoteChooseA, ivVoteChooseB, ivVoteDelete, ivVoteHot, llVoteMore, llVoteNoViews,
          llVoteViews, pbVoteResult, tvChooseAResult, tvChooseBResult, tvPointContent, tvPointNum,
          tvVoteChooseA, tvVoteChooseB, tvVoteLeft, tvVoteNum, tvVoteRight, tvVoteTitle);
    }
    // Example: if cl_content and cl_have_vote are found but cl_no_vote is not, id still holds
    // R.id.cl_no_vote, and the message ends with its full resource name in the form
    // package:id/cl_no_vote. When several IDs are absent, only the first in lookup order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
