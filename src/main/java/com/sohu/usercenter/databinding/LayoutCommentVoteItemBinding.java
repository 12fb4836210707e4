/*
 * Wraps layout_comment_vote_item, a ConstraintLayout row that shows a comment and the article it
 * belongs to. The row includes avatar and picture images, header and article containers, a divider
 * line, and text views for the nickname, comment, parent comment, origin, time, read count, reply
 * and vote count. The inflate overloads create the tree and hand it to bind. bind looks up all
 * thirteen children by id in a fixed order and builds the instance only when every one is found.
 * Otherwise it throws a NullPointerException naming the first id that returned null, so callers
 * can rely on every public field being non-null.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorRelativeLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.nightmode.widget.ColorView;
import com.core.ui.rect.NightImageView;
import com.sohu.usercenter.R;

public final class LayoutCommentVoteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NightImageView avatar;

  @NonNull
  public final ColorTextView comment;

  @NonNull
  public final ColorView line;

  @NonNull
  public final LinearLayoutCompat llHeader;

  @NonNull
  public final ColorTextView nickname;

  @NonNull
  public final ColorTextView origin;

  @NonNull
  public final ColorTextView parentComment;

  /**
   * pic and avatar share the NightImageView type, so each is kept apart only by its own id.
   */
  @NonNull
  public final NightImageView pic;

  @NonNull
  public final ColorTextView readCount;

  @NonNull
  public final ColorTextView reply;

  @NonNull
  public final ColorRelativeLayout rlArticle;

  @NonNull
  public final ColorTextView time;

  @NonNull
  public final ColorTextView voteCount;

  private LayoutCommentVoteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NightImageView avatar, @NonNull ColorTextView comment, @NonNull ColorView line,
      @NonNull LinearLayoutCompat llHeader, @NonNull ColorTextView nickname,
      @NonNull ColorTextView origin, @NonNull ColorTextView parentComment,
      @NonNull NightImageView pic, @NonNull ColorTextView readCount, @NonNull ColorTextView reply,
      @NonNull ColorRelativeLayout rlArticle, @NonNull ColorTextView time,
      @NonNull ColorTextView voteCount) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.comment = comment;
    this.line = line;
    this.llHeader = llHeader;
    this.nickname = nickname;
    this.origin = origin;
    this.parentComment = parentComment;
    this.pic = pic;
    this.readCount = readCount;
    this.reply = reply;
    this.rlArticle = rlArticle;
    this.time = time;
    this.voteCount = voteCount;
  }

  /**
   * Returns the ConstraintLayout passed to the constructor. Callers add this view to their own
   * hierarchy when they inflate without attaching.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentVoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentVoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that match
    // parent. A true attachToParent then adds the root itself, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_comment_vote_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentVoteItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step first stores its id, then looks it up, so a break always leaves id on the view
    // that was missing. Steps after that point never run. For example, if avatar, comment and line
    // are present but ll_header is not, the message names ll_header, and nickname through
    // vote_count are not looked up.
    missingId: {
      id = R.id.avatar;
      NightImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.comment;
      ColorTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.line;
      ColorView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayoutCompat llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.nickname;
      ColorTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.origin;
      ColorTextView origin = ViewBindings.findChildViewById(rootView, id);
      if (origin == null) {
        break missingId;
      }

      id = R.id.parent_comment;
      ColorTextView parentComment = ViewBindings.findChildViewById(rootView, id);
      if (parentComment == null) {
        break missingId;
      }

      id = R.id.pic;
      NightImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.read_count;
      ColorTextView readCount = ViewBindings.findChildViewById(rootView, id);
      if (readCount == null) {
        break missingId;
      }

      id = R.id.reply;
      ColorTextView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      // rlArticle is required like the rest. A row layout without the article container fails
      // binding even when every text view exists.
      id = R.id.rl_article;
      ColorRelativeLayout rlArticle = ViewBindings.findChildViewById(rootView, id);
      if (rlArticle == null) {
        break missingId;
      }

      id = R.id.time;
      ColorTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.vote_count;
      ColorTextView voteCount = ViewBindings.findChildViewById(rootView, id);
      if (voteCount == null) {
        break missingId;
      }

      // All thirteen children are confirmed non-null here. The root is cast only now, so a root of
      // the wrong type surfaces as ClassCastException after the lookups and not as the
      // missing-view message.
      return new LayoutCommentVoteItemBinding((ConstraintLayout) rootView, avatar, comment, line,
          llHeader, nickname, origin, parentComment, pic, readCount, reply, rlArticle, time,
          voteCount);
    }
    // getResourceName turns the failing int id into its package:type/name form. The concatenated
    // message is the only hint of which child the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
