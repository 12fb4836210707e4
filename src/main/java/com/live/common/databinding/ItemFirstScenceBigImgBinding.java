/*
 * Binds the big-image first-scene item, keeping final references to a play icon, a cover image, a
 * title, a duration label, a video holder frame and the root layout. inflate builds the view from
 * its layout and passes it to bind. bind resolves five child ids in order and throws a
 * NullPointerException that names the first one missing. The root appears twice, as getRoot() and
 * as videoRoot.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.rect.NightImageView;
import com.live.common.R;

public final class ItemFirstScenceBigImgBinding implements ViewBinding {
  @NonNull
  private final ColorLinerLayout root;

  @NonNull
  public final ImageView coverIcPlay;

  @NonNull
  public final NightImageView coverIv;

  @NonNull
  public final ColorTextView titleTv;

  @NonNull
  public final ColorTextView videoDuration;

  @NonNull
  public final FrameLayout videoHolder;

  /**
   * Always the same object as root, since bind takes both from rootView.
   */
  @NonNull
  public final ColorLinerLayout videoRoot;

  private ItemFirstScenceBigImgBinding(@NonNull ColorLinerLayout rootView,
      @NonNull ImageView coverIcPlay, @NonNull NightImageView coverIv,
      @NonNull ColorTextView titleTv, @NonNull ColorTextView videoDuration,
      @NonNull FrameLayout videoHolder, @NonNull ColorLinerLayout videoRoot) {
    this.root = rootView;
    this.coverIcPlay = coverIcPlay;
    this.coverIv = coverIv;
    this.titleTv = titleTv;
    this.videoDuration = videoDuration;
    this.videoHolder = videoHolder;
    this.videoRoot = videoRoot;
  }

  @Override
  @NonNull
  public ColorLinerLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFirstScenceBigImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirstScenceBigImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the inflated item comes back rather than the parent.
    // When attachToParent is true, it is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_first_scence_big_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirstScenceBigImgBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it below.
    int id;
    // Lookups run play icon, cover, title, duration, holder. A null at any step skips the rest and
    // jumps to the throw below, with id still naming that step.
    missingId: {
      id = R.id.ifsbi_cover_ic_play;
      ImageView coverIcPlay = ViewBindings.findChildViewById(rootView, id);
      if (coverIcPlay == null) {
        break missingId;
      }

      id = R.id.ifsbi_cover_iv;
      NightImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.ifsbi_title_tv;
      ColorTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.ifsbi_video_duration;
      ColorTextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.ifsbi_video_holder;
      FrameLayout videoHolder = ViewBindings.findChildViewById(rootView, id);
      if (videoHolder == null) {
        break missingId;
      }

      // Taken from rootView itself rather than searched for, so it needs no null check and shares
      // identity with getRoot().
      ColorLinerLayout videoRoot = (ColorLinerLayout) rootView;

      // rootView must be a ColorLinerLayout, or this cast and the one above throw
      // ClassCastException.
      return new ItemFirstScenceBigImgBinding((ColorLinerLayout) rootView, coverIcPlay, coverIv,
          titleTv, videoDuration, videoHolder, videoRoot);
    }
    // Only a break reaches here, so id holds the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
