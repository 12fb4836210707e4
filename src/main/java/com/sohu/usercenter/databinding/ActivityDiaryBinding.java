/*
 * Binds the diary layout under a RelativeLayout root: author avatar and name views, two header
 * text views, a title, a LinearLayout container, an author row, an image RecyclerView, a
 * FrameLayout for the article, and an included header held as its own HeaderBinding. Inflation
 * goes through bind, which looks up the ten children in a fixed order. It either returns a fully
 * filled binding or throws for the first missing child.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.rect.NightImageView;
import com.live.common.databinding.HeaderBinding;
import com.sohu.news.view.UnConsumeRecyclerView;
import com.sohu.usercenter.R;

public final class ActivityDiaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NightImageView authorAvatar;

  @NonNull
  public final ColorTextView authorName;

  @NonNull
  public final TextView diaryTitle;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final ColorTextView headerAuthorAttention;

  @NonNull
  public final ColorTextView headerPublishTime;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlAuthor;

  @NonNull
  public final UnConsumeRecyclerView rvImages;

  @NonNull
  public final FrameLayout webArticle;

  private ActivityDiaryBinding(@NonNull RelativeLayout rootView,
      @NonNull NightImageView authorAvatar, @NonNull ColorTextView authorName,
      @NonNull TextView diaryTitle, @NonNull HeaderBinding header,
      @NonNull ColorTextView headerAuthorAttention, @NonNull ColorTextView headerPublishTime,
      @NonNull LinearLayout llContainer, @NonNull RelativeLayout rlAuthor,
      @NonNull UnConsumeRecyclerView rvImages, @NonNull FrameLayout webArticle) {
    this.rootView = rootView;
    this.authorAvatar = authorAvatar;
    this.authorName = authorName;
    this.diaryTitle = diaryTitle;
    this.header = header;
    this.headerAuthorAttention = headerAuthorAttention;
    this.headerPublishTime = headerPublishTime;
    this.llContainer = llContainer;
    this.rlAuthor = rlAuthor;
    this.rvImages = rvImages;
    this.webArticle = webArticle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching, if requested, happens through addView,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiaryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first view not found, so if several IDs are absent only the earliest in
    // this order, starting with author_avatar, is reported.
    missingId: {
      id = R.id.author_avatar;
      NightImageView authorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.author_name;
      ColorTextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.diary_title;
      TextView diaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (diaryTitle == null) {
        break missingId;
      }

      id = R.id.header;
      // The header is fetched as a plain View because it is an included layout. Its own children
      // are resolved by HeaderBinding.bind on the next line, and this binding stores that nested
      // binding instead of the view.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Any failure inside HeaderBinding.bind propagates from here directly and does not pass
      // through the missing-ID message below, since it is not a break out of this block.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.header_author_attention;
      ColorTextView headerAuthorAttention = ViewBindings.findChildViewById(rootView, id);
      if (headerAuthorAttention == null) {
        break missingId;
      }

      id = R.id.header_publish_time;
      ColorTextView headerPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (headerPublishTime == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rl_author;
      RelativeLayout rlAuthor = ViewBindings.findChildViewById(rootView, id);
      if (rlAuthor == null) {
        break missingId;
      }

      id = R.id.rv_images;
      UnConsumeRecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.web_article;
      FrameLayout webArticle = ViewBindings.findChildViewById(rootView, id);
      if (webArticle == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout without a check; a different root type throws
      // ClassCastException.
      return new ActivityDiaryBinding((RelativeLayout) rootView, authorAvatar, authorName,
          diaryTitle, binding_header, headerAuthorAttention, headerPublishTime, llContainer,
          rlAuthor, rvImages, webArticle);
    }
    // Example: if header_publish_time is absent, id still holds that ID after the break, and the
    // message names its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
