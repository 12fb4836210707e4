/*
 * Binds the header of a comment-detail view, holding ten views: author and user-name labels, the
 * content and description text, the avatar, like and report icons, and reply and expand controls.
 * The root is a LinearLayout. inflate creates the layout without attaching it during inflation,
 * then calls bind. bind resolves each id in turn and stops at the first null, throwing an
 * exception with that id's resource name. When all ten are found, it builds the binding through
 * the private constructor.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorImageView;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.rect.NightImageView;
import com.live.common.R;

public final class CommentDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain TextView rather than a ColorTextView, so any TextView subclass with this id fits.
   */
  @NonNull
  public final TextView count;

  @NonNull
  public final ColorImageView imgReportComment;

  @NonNull
  public final NightImageView ivHead;

  /**
   * Declared as ImageView, so the view with this id may be any ImageView subclass.
   */
  @NonNull
  public final ImageView like;

  @NonNull
  public final ColorTextView tvAuthor;

  /**
   * Also a plain TextView, unlike the ColorTextView labels around it.
   */
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ColorTextView tvDesc;

  @NonNull
  public final ColorTextView tvExpandBtn;

  @NonNull
  public final ColorTextView tvReplyCount;

  @NonNull
  public final ColorTextView tvUserName;

  /**
   * Private, so each field is known non-null once bind has returned.
   */
  private CommentDetailHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull ColorImageView imgReportComment, @NonNull NightImageView ivHead,
      @NonNull ImageView like, @NonNull ColorTextView tvAuthor, @NonNull TextView tvContent,
      @NonNull ColorTextView tvDesc, @NonNull ColorTextView tvExpandBtn,
      @NonNull ColorTextView tvReplyCount, @NonNull ColorTextView tvUserName) {
    this.rootView = rootView;
    this.count = count;
    this.imgReportComment = imgReportComment;
    this.ivHead = ivHead;
    this.like = like;
    this.tvAuthor = tvAuthor;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvExpandBtn = tvExpandBtn;
    this.tvReplyCount = tvReplyCount;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation applies no parent layout params and leaves the header detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the header's own root; if attachToParent is true, the
    // next lines add it to the parent.
    View root = inflater.inflate(R.layout.comment_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root matches this layout, including one inflated by other code.
   */
  @NonNull
  public static CommentDetailHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.count;
      // Each lookup assigns to the declared type, so a view with the right id but the wrong class
      // fails with ClassCastException here rather than being named as missing.
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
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

      // Lookups follow declaration order; with both like and tv_user_name missing, the message
      // names like, since it comes first.
      id = R.id.like;
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.tv_author;
      ColorTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_reply_count;
      ColorTextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyCount == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      // The tenth and last lookup; getting past it means every required view was found.
      ColorTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes the layout's top view has that type.
      return new CommentDetailHeaderBinding((LinearLayout) rootView, count, imgReportComment,
          ivHead, like, tvAuthor, tvContent, tvDesc, tvExpandBtn, tvReplyCount, tvUserName);
    }
    // Reached only via break, with id holding the failed lookup's value, e.g. giving a message
    // ending in "id/tv_expand_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
