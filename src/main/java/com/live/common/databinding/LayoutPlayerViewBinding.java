/*
 * Binds the layout_player_view layout: a FrameLayout root holding an MSHVideoView and overlay
 * views. The overlays include play and lock icons, a thumbnail, a loading bar, a next-play tip, a
 * reload layout and button, a shadow background and a touch gesture frame. inflate creates the
 * root detached and may add it to a parent, then bind resolves the ten children in order and
 * builds the binding. The first id it cannot find becomes the message of a NullPointerException.
 */
package com.live.common.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.common.R;

import tv.danmaku.ijk.media.video.view.MSHVideoView;

public final class LayoutPlayerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayerLock;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ProgressBar videoCoverLoadingBar;

  @NonNull
  public final TextView videoCoverNextPlayTip;

  @NonNull
  public final LinearLayout videoCoverReloadLayout;

  @NonNull
  public final View videoCoverShadowBg;

  @NonNull
  public final FrameLayout videoCoverTouchGestureLayout;

  @NonNull
  public final TextView videoReloadBtn;

  @NonNull
  public final MSHVideoView videoView;

  /**
   * Only bind calls this, after all ten lookups succeed, so every field is non-null.
   */
  private LayoutPlayerViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPlayerLock, @NonNull ImageView ivThumb,
      @NonNull ProgressBar videoCoverLoadingBar, @NonNull TextView videoCoverNextPlayTip,
      @NonNull LinearLayout videoCoverReloadLayout, @NonNull View videoCoverShadowBg,
      @NonNull FrameLayout videoCoverTouchGestureLayout, @NonNull TextView videoReloadBtn,
      @NonNull MSHVideoView videoView) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivPlayerLock = ivPlayerLock;
    this.ivThumb = ivThumb;
    this.videoCoverLoadingBar = videoCoverLoadingBar;
    this.videoCoverNextPlayTip = videoCoverNextPlayTip;
    this.videoCoverReloadLayout = videoCoverReloadLayout;
    this.videoCoverShadowBg = videoCoverShadowBg;
    this.videoCoverTouchGestureLayout = videoCoverTouchGestureLayout;
    this.videoReloadBtn = videoReloadBtn;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false returns the layout root itself.
    // attachToParent true then adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerViewBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Labeled block: each lookup breaks out on null with id set to the missing view. The order
    // decides which id is reported when several are absent.
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_player_lock;
      ImageView ivPlayerLock = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerLock == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.video_cover_loading_bar;
      ProgressBar videoCoverLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverLoadingBar == null) {
        break missingId;
      }

      id = R.id.video_cover_next_play_tip;
      TextView videoCoverNextPlayTip = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverNextPlayTip == null) {
        break missingId;
      }

      id = R.id.video_cover_reload_layout;
      LinearLayout videoCoverReloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverReloadLayout == null) {
        break missingId;
      }

      id = R.id.video_cover_shadow_bg;
      // The field is typed as plain View, so any view class with this id satisfies the lookup.
      View videoCoverShadowBg = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverShadowBg == null) {
        break missingId;
      }

      id = R.id.video_cover_touch_gesture_layout;
      FrameLayout videoCoverTouchGestureLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverTouchGestureLayout == null) {
        break missingId;
      }

      id = R.id.video_reload_btn;
      TextView videoReloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoReloadBtn == null) {
        break missingId;
      }

      id = R.id.video_view;
      // The generic lookup's result is cast to MSHVideoView on assignment. A view with this id but
      // a different class causes ClassCastException, not the missing-view exception.
      MSHVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new LayoutPlayerViewBinding((FrameLayout) rootView, ivPlay, ivPlayerLock, ivThumb,
          videoCoverLoadingBar, videoCoverNextPlayTip, videoCoverReloadLayout, videoCoverShadowBg,
          videoCoverTouchGestureLayout, videoReloadBtn, videoView);
    }
    // The numeric id left by the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
