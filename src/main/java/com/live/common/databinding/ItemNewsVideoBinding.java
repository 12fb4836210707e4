/*
 * Binds the item_news_video layout to typed fields. Its root is a ColorLinerLayout holding a cover
 * image, a play icon, duration text, a title, a holder frame and a divider. inflate builds the
 * tree and calls bind, which searches for six children by ID and aborts with a
 * NullPointerException naming the first one absent. The itemNewsVideoRoot field is not looked up;
 * it is the root itself, so it and getRoot return the same view.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.nightmode.widget.ColorView;
import com.core.ui.rect.NightImageView;
import com.live.common.R;

public final class ItemNewsVideoBinding implements ViewBinding {
  @NonNull
  private final ColorLinerLayout rootView;

  @NonNull
  public final ColorView itemNewsVideoDivider;

  @NonNull
  public final TextView itemNewsVideoDuration;

  @NonNull
  public final FrameLayout itemNewsVideoHolder;

  /**
   * Same object as rootView; bind sets it from the root rather than by ID lookup.
   */
  @NonNull
  public final ColorLinerLayout itemNewsVideoRoot;

  @NonNull
  public final ImageView newsCoverIcPlay;

  @NonNull
  public final NightImageView newsCoverIv;

  @NonNull
  public final ColorTextView newsTitleTv;

  private ItemNewsVideoBinding(@NonNull ColorLinerLayout rootView,
      @NonNull ColorView itemNewsVideoDivider, @NonNull TextView itemNewsVideoDuration,
      @NonNull FrameLayout itemNewsVideoHolder, @NonNull ColorLinerLayout itemNewsVideoRoot,
      @NonNull ImageView newsCoverIcPlay, @NonNull NightImageView newsCoverIv,
      @NonNull ColorTextView newsTitleTv) {
    this.rootView = rootView;
    this.itemNewsVideoDivider = itemNewsVideoDivider;
    this.itemNewsVideoDuration = itemNewsVideoDuration;
    this.itemNewsVideoHolder = itemNewsVideoHolder;
    this.itemNewsVideoRoot = itemNewsVideoRoot;
    this.newsCoverIcPlay = newsCoverIcPlay;
    this.newsCoverIv = newsCoverIv;
    this.newsTitleTv = newsTitleTv;
  }

  @Override
  @NonNull
  public ColorLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below, and a null parent with
    // attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.item_news_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsVideoBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that could not be found.
    int id;
    // Each step stores its ID in id before looking up, so breaking out leaves the missing view's
    // ID for the message after the block; lookups stop at the first failure.
    missingId: {
      id = R.id.item_news_video_divider;
      ColorView itemNewsVideoDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemNewsVideoDivider == null) {
        break missingId;
      }

      id = R.id.item_news_video_duration;
      TextView itemNewsVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (itemNewsVideoDuration == null) {
        break missingId;
      }

      id = R.id.item_news_video_holder;
      FrameLayout itemNewsVideoHolder = ViewBindings.findChildViewById(rootView, id);
      if (itemNewsVideoHolder == null) {
        break missingId;
      }

      // No lookup here because the root view itself fills this field; a cast failure means the
      // layout root is not a ColorLinerLayout.
      ColorLinerLayout itemNewsVideoRoot = (ColorLinerLayout) rootView;

      id = R.id.news_cover_ic_play;
      ImageView newsCoverIcPlay = ViewBindings.findChildViewById(rootView, id);
      if (newsCoverIcPlay == null) {
        break missingId;
      }

      id = R.id.news_cover_iv;
      // findChildViewById is generic, so the NightImageView type comes from the assignment; a view
      // of another class under this ID throws ClassCastException rather than yielding null.
      NightImageView newsCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (newsCoverIv == null) {
        break missingId;
      }

      id = R.id.news_title_tv;
      ColorTextView newsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (newsTitleTv == null) {
        break missingId;
      }

      return new ItemNewsVideoBinding((ColorLinerLayout) rootView, itemNewsVideoDivider,
          itemNewsVideoDuration, itemNewsVideoHolder, itemNewsVideoRoot, newsCoverIcPlay,
          newsCoverIv, newsTitleTv);
    }
    // Reached only through a break, so id always holds the ID of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
