/*
 * Wraps one comment-reply row and keeps final references to its root and its eleven child views,
 * so callers reach them without repeated lookups. Instances come only from bind, either on a view
 * that already exists or through inflate, which builds the row from its layout and then hands the
 * root to bind. bind looks up each child id in a fixed order. At the first one it cannot find, it
 * throws a NullPointerException that names that id's resource.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.live.common.R;

public final class ItemCommentReplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Filled from the child with id cl_replay, so this field's name and the layout id differ.
   */
  @NonNull
  public final ConstraintLayout replyLayout;

  @NonNull
  public final ExpandableTextView content;

  @NonNull
  public final TextView count;

  @NonNull
  public final LinearLayout fl;

  @NonNull
  public final ImageView like;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView reply;

  @NonNull
  public final TextView replyName;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvAuthor2;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ItemCommentReplyBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout replyLayout, @NonNull ExpandableTextView content,
      @NonNull TextView count, @NonNull LinearLayout fl, @NonNull ImageView like,
      @NonNull TextView location, @NonNull TextView name, @NonNull TextView reply,
      @NonNull TextView replyName, @NonNull TextView tvAuthor, @NonNull TextView tvAuthor2) {
    this.root = rootView;
    this.replyLayout = replyLayout;
    this.content = content;
    this.count = count;
    this.fl = fl;
    this.like = like;
    this.location = location;
    this.name = name;
    this.reply = reply;
    this.replyName = replyName;
    this.tvAuthor = tvAuthor;
    this.tvAuthor2 = tvAuthor2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the call returns the row itself rather than the parent,
    // and bind always receives the row's own root. Attaching is done by addView below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_comment_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentReplyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it below.
    int id;
    // Each step sets id before searching, and any null result breaks out of this block. The view
    // reported is therefore the first missing one in this order. For example, if both count and
    // like are absent, the message names count.
    missingId: {
      id = R.id.cl_replay;
      ConstraintLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.content;
      ExpandableTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.fl;
      LinearLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.reply;
      TextView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.reply_name;
      TextView replyName = ViewBindings.findChildViewById(rootView, id);
      if (replyName == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_author2;
      TextView tvAuthor2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other root type fails this cast with a
      // ClassCastException instead of the missing-view exception.
      return new ItemCommentReplyBinding((RelativeLayout) rootView, replyLayout, content, count, fl,
          like, location, name, reply, replyName, tvAuthor, tvAuthor2);
    }
    // Reached only through a break, so id still holds the view that was not found, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
