/*
 * Gives typed access to the views of the item_user_comment layout: user header, comment text, link
 * row, reply area and divider. inflate builds the root detached and may attach it to a parent,
 * then bind looks up each child by id in field order. The first id not found is reported in a
 * NullPointerException. The root LinearLayout is exposed twice, through getRoot and as the
 * llUserComment field, which hold the same object.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.nightmode.widget.ColorView;
import com.core.ui.rect.NightImageView;
import com.live.common.R;

public final class ItemUserCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorView divider;

  @NonNull
  public final NightImageView ivHead;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout link;

  @NonNull
  public final ImageView linkIcon;

  @NonNull
  public final ColorTextView linkInfo;

  @NonNull
  public final LinearLayout llCommentReply;

  @NonNull
  public final LinearLayout llReplyArea;

  @NonNull
  public final LinearLayout llUserComment;

  @NonNull
  public final ColorTextView tvContent;

  @NonNull
  public final ColorTextView tvDesc;

  @NonNull
  public final ColorTextView tvOriginArticle;

  @NonNull
  public final ColorTextView tvReplyComment;

  @NonNull
  public final ColorTextView tvUserName;

  /**
   * Only bind calls this, once every lookup has succeeded, so all fields are non-null.
   */
  private ItemUserCommentBinding(@NonNull LinearLayout rootView, @NonNull ColorView divider,
      @NonNull NightImageView ivHead, @NonNull ImageView ivMore, @NonNull LinearLayout link,
      @NonNull ImageView linkIcon, @NonNull ColorTextView linkInfo,
      @NonNull LinearLayout llCommentReply, @NonNull LinearLayout llReplyArea,
      @NonNull LinearLayout llUserComment, @NonNull ColorTextView tvContent,
      @NonNull ColorTextView tvDesc, @NonNull ColorTextView tvOriginArticle,
      @NonNull ColorTextView tvReplyComment, @NonNull ColorTextView tvUserName) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivHead = ivHead;
    this.ivMore = ivMore;
    this.link = link;
    this.linkIcon = linkIcon;
    this.linkInfo = linkInfo;
    this.llCommentReply = llCommentReply;
    this.llReplyArea = llReplyArea;
    this.llUserComment = llUserComment;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvOriginArticle = tvOriginArticle;
    this.tvReplyComment = tvReplyComment;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the returned view is the layout root and not
    // parent. It is added manually only when attachToParent is true, and that case requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_user_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserCommentBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Labeled block: each of the thirteen lookups breaks out on null with id left at the missing
    // view. When several views are absent, the lookup order decides which one the message names.
    missingId: {
      id = R.id.divider;
      ColorView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_head;
      NightImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.link;
      LinearLayout link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.link_icon;
      ImageView linkIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkIcon == null) {
        break missingId;
      }

      id = R.id.link_info;
      ColorTextView linkInfo = ViewBindings.findChildViewById(rootView, id);
      if (linkInfo == null) {
        break missingId;
      }

      id = R.id.ll_comment_reply;
      LinearLayout llCommentReply = ViewBindings.findChildViewById(rootView, id);
      if (llCommentReply == null) {
        break missingId;
      }

      id = R.id.ll_reply_area;
      LinearLayout llReplyArea = ViewBindings.findChildViewById(rootView, id);
      if (llReplyArea == null) {
        break missingId;
      }

      // llUserComment is not looked up because it is the root itself. No id is set and no null
      // check is made for it, and the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout llUserComment = (LinearLayout) rootView;

      id = R.id.tv_content;
      ColorTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      ColorTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_origin_article;
      ColorTextView tvOriginArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginArticle == null) {
        break missingId;
      }

      id = R.id.tv_reply_comment;
      ColorTextView tvReplyComment = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyComment == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      ColorTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // rootView and llUserComment are the same instance, so changes made through either field
      // affect the one root view.
      return new ItemUserCommentBinding((LinearLayout) rootView, divider, ivHead, ivMore, link,
          linkIcon, linkInfo, llCommentReply, llReplyArea, llUserComment, tvContent, tvDesc,
          tvOriginArticle, tvReplyComment, tvUserName);
    }
    // getResourceName maps the int id of the first missing view to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
