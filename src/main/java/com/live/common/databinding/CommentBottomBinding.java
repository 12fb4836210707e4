/*
 * Binds the bottom bar of a comment or article screen. Its LinearLayout root holds fourteen views:
 * text fields for the comment entry and counts, image views for like, collect, share and avatar,
 * and several nested layouts. inflate creates the layout and hands it to bind. bind looks up each
 * id in declaration order, and on the first lookup that comes back null it jumps to a single throw
 * naming that id. Otherwise it passes all fourteen views to the private constructor, which stores
 * them in final fields.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorImageView;
import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.rect.NightImageView;
import com.live.common.R;

public final class CommentBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorTextView editComment;

  @NonNull
  public final ColorImageView ivArticleCollect;

  @NonNull
  public final ColorImageView ivArticleLikeIcon;

  /**
   * Despite its prefix this is a FrameLayout, so it is a container rather than an image; the share
   * icons are separate fields.
   */
  @NonNull
  public final FrameLayout ivArticleShare;

  @NonNull
  public final ColorImageView ivArticleShareOriginal;

  @NonNull
  public final ColorImageView ivArticleShareWechat;

  @NonNull
  public final ImageView ivCommentIcon;

  @NonNull
  public final ColorImageView ivShareLabelNew;

  @NonNull
  public final NightImageView ivUserAvatar;

  /**
   * A separate nested ColorLinerLayout inside the LinearLayout root, not the root itself; getRoot
   * returns the outer layout.
   */
  @NonNull
  public final ColorLinerLayout llCommentBottom;

  @NonNull
  public final LinearLayout llLoginStatus;

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final ColorTextView tvArticleLikeNum;

  @NonNull
  public final ColorTextView tvCommentCount;

  /**
   * Private and reached only from bind, so every field is set exactly once to a view that was
   * found.
   */
  private CommentBottomBinding(@NonNull LinearLayout rootView, @NonNull ColorTextView editComment,
      @NonNull ColorImageView ivArticleCollect, @NonNull ColorImageView ivArticleLikeIcon,
      @NonNull FrameLayout ivArticleShare, @NonNull ColorImageView ivArticleShareOriginal,
      @NonNull ColorImageView ivArticleShareWechat, @NonNull ImageView ivCommentIcon,
      @NonNull ColorImageView ivShareLabelNew, @NonNull NightImageView ivUserAvatar,
      @NonNull ColorLinerLayout llCommentBottom, @NonNull LinearLayout llLoginStatus,
      @NonNull RelativeLayout rlComment, @NonNull ColorTextView tvArticleLikeNum,
      @NonNull ColorTextView tvCommentCount) {
    this.rootView = rootView;
    this.editComment = editComment;
    this.ivArticleCollect = ivArticleCollect;
    this.ivArticleLikeIcon = ivArticleLikeIcon;
    this.ivArticleShare = ivArticleShare;
    this.ivArticleShareOriginal = ivArticleShareOriginal;
    this.ivArticleShareWechat = ivArticleShareWechat;
    this.ivCommentIcon = ivCommentIcon;
    this.ivShareLabelNew = ivShareLabelNew;
    this.ivUserAvatar = ivUserAvatar;
    this.llCommentBottom = llCommentBottom;
    this.llLoginStatus = llLoginStatus;
    this.rlComment = rlComment;
    this.tvArticleLikeNum = tvArticleLikeNum;
    this.tvCommentCount = tvCommentCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the bar is inflated without parent layout params and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static CommentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the bar's root, so bind can cast it to LinearLayout
    // whatever the parent type.
    View root = inflater.inflate(R.layout.comment_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All views are resolved below the given root, so the same method works on a view tree already
   * placed in an activity or list item.
   */
  @NonNull
  public static CommentBottomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.edit_comment;
      // findChildViewById returns a generic view cast to the declared type on assignment, so a
      // class mismatch throws ClassCastException rather than breaking out.
      ColorTextView editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.iv_article_collect;
      ColorImageView ivArticleCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivArticleCollect == null) {
        break missingId;
      }

      id = R.id.iv_article_like_icon;
      ColorImageView ivArticleLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivArticleLikeIcon == null) {
        break missingId;
      }

      id = R.id.iv_article_share;
      FrameLayout ivArticleShare = ViewBindings.findChildViewById(rootView, id);
      if (ivArticleShare == null) {
        break missingId;
      }

      id = R.id.iv_article_share_original;
      // The share icons and their FrameLayout are looked up by separate ids, so each must exist in
      // the layout even if the caller hides some.
      ColorImageView ivArticleShareOriginal = ViewBindings.findChildViewById(rootView, id);
      if (ivArticleShareOriginal == null) {
        break missingId;
      }

      id = R.id.iv_article_share_wechat;
      ColorImageView ivArticleShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivArticleShareWechat == null) {
        break missingId;
      }

      id = R.id.iv_comment_icon;
      ImageView ivCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentIcon == null) {
        break missingId;
      }

      id = R.id.iv_share_label_new;
      ColorImageView ivShareLabelNew = ViewBindings.findChildViewById(rootView, id);
      if (ivShareLabelNew == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      // Example: if only iv_user_avatar is missing, the first eight lookups succeed, this one
      // breaks, and the message ends in "id/iv_user_avatar".
      NightImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_comment_bottom;
      // A nested ColorLinerLayout; it is looked up like any other child and does not take part in
      // the root cast below.
      ColorLinerLayout llCommentBottom = ViewBindings.findChildViewById(rootView, id);
      if (llCommentBottom == null) {
        break missingId;
      }

      id = R.id.ll_login_status;
      LinearLayout llLoginStatus = ViewBindings.findChildViewById(rootView, id);
      if (llLoginStatus == null) {
        break missingId;
      }

      id = R.id.rl_comment;
      RelativeLayout rlComment = ViewBindings.findChildViewById(rootView, id);
      if (rlComment == null) {
        break missingId;
      }

      id = R.id.tv_article_like_num;
      ColorTextView tvArticleLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      // Final lookup; reaching the constructor means all fourteen ids were found under the root.
      ColorTextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout.
      return new CommentBottomBinding((LinearLayout) rootView, editComment, ivArticleCollect,
          ivArticleLikeIcon, ivArticleShare, ivArticleShareOriginal, ivArticleShareWechat,
          ivCommentIcon, ivShareLabelNew, ivUserAvatar, llCommentBottom, llLoginStatus, rlComment,
          tvArticleLikeNum, tvCommentCount);
    }
    // getResourceName turns the failing int id into its "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
