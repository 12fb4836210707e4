/*
 * Holds direct references to the sixteen child views of the article comment item layout, from the
 * head image and user name to the expandable content text, like image, reply area and report
 * image. bind finds each child by id in a fixed order and passes them all to the private
 * constructor. If any one is absent, it stops at that view and throws a NullPointerException with
 * its resource name, so a binding never exists with a null field. The inflate overloads build the
 * layout and then call bind, and getRoot returns the LinearLayout root.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorImageView;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.nightmode.widget.ColorView;
import com.core.ui.rect.NightImageView;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.live.common.R;

public final class ItemArticleCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final ColorView divider;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ColorImageView reportImage;

  @NonNull
  public final NightImageView headImage;

  @NonNull
  public final ImageView likeButton;

  @NonNull
  public final LinearLayout commentReply;

  @NonNull
  public final LinearLayout replyArea;

  @NonNull
  public final ColorTextView author;

  /**
   * The only child whose class comes from the imported expandable text view library rather than
   * the platform or the core UI widgets.
   */
  @NonNull
  public final ExpandableTextView content;

  @NonNull
  public final ColorTextView desc;

  @NonNull
  public final ColorTextView expandBtn;

  @NonNull
  public final ColorTextView reply;

  @NonNull
  public final ColorTextView state;

  @NonNull
  public final ColorTextView totalReply;

  @NonNull
  public final ColorTextView userName;

  /**
   * Field names differ from the parameter names, which follow the layout ids: flContent becomes
   * contentFrame, like becomes likeButton, imgReportComment becomes reportImage. Arguments are
   * positional, so when adding a view, keep this list, the assignments and the call in bind in the
   * same order.
   */
  private ItemArticleCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull ColorView divider, @NonNull FrameLayout flContent,
      @NonNull ColorImageView imgReportComment, @NonNull NightImageView ivHead,
      @NonNull ImageView like, @NonNull LinearLayout llCommentReply,
      @NonNull LinearLayout llReplyArea, @NonNull ColorTextView tvAuthor,
      @NonNull ExpandableTextView tvContent, @NonNull ColorTextView tvDesc,
      @NonNull ColorTextView tvExpandBtn, @NonNull ColorTextView tvReply,
      @NonNull ColorTextView tvState, @NonNull ColorTextView tvTotalReply,
      @NonNull ColorTextView tvUserName) {
    this.rootView = rootView;
    this.count = count;
    this.divider = divider;
    this.contentFrame = flContent;
    this.reportImage = imgReportComment;
    this.headImage = ivHead;
    this.likeButton = like;
    this.commentReply = llCommentReply;
    this.replyArea = llReplyArea;
    this.author = tvAuthor;
    this.content = tvContent;
    this.desc = tvDesc;
    this.expandBtn = tvExpandBtn;
    this.reply = tvReply;
    this.state = tvState;
    this.totalReply = tvTotalReply;
    this.userName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent after inflation so that bind works on the inflated root;
    // attaching during inflation would return the parent instead.
    View root = inflater.inflate(R.layout.item_article_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleCommentBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // If tv_content is missing, id already equals R.id.tv_content when the break runs, and the
    // nine views found before it are dropped.
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.divider;
      ColorView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.img_report_comment;
      ColorImageView imgReportComment = ViewBindings.findChildViewById(rootView, id);
      if (imgReportComment == null) {
        break missingId;
      }

      id = R.id.iv_head;
      NightImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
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

      id = R.id.tv_author;
      ColorTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ExpandableTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      ColorTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_expand_btn;
      ColorTextView tvExpandBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandBtn == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      ColorTextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_state;
      ColorTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_total_reply;
      ColorTextView tvTotalReply = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalReply == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      ColorTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // All sixteen lookups succeeded; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new ItemArticleCommentBinding((LinearLayout) rootView, count, divider, flContent,
          imgReportComment, ivHead, like, llCommentReply, llReplyArea, tvAuthor, tvContent, tvDesc,
          tvExpandBtn, tvReply, tvState, tvTotalReply, tvUserName);
    }
    // Only a break reaches here; the id left by the failed step becomes a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
