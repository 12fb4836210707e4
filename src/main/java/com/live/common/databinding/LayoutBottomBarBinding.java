/*
 * Binds the layout_bottom_bar layout, whose views are inflated directly into a parent supplied by
 * the caller instead of under a root of their own. inflate therefore requires a parent, inflates
 * into it and binds against that parent, so getRoot returns the parent. Several field names differ
 * from the layout ids they come from. bind still reports the first id it cannot find as a
 * NullPointerException.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.common.R;

public final class LayoutBottomBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bottomBarLayout;

  @NonNull
  public final ProgressBar bottomProgressBar;

  @NonNull
  public final SeekBar playerSeekBar;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final ImageView switchScreenImageView;

  /**
   * Parameters follow the layout ids while the fields use other names. llBottomBar becomes
   * bottomBarLayout, llBottomProgressBar becomes bottomProgressBar, playerSeek becomes
   * playerSeekBar, tvCurTime and tvEndTime become currentTimeText and endTimeText, and
   * videoCoverSwitchScreen becomes switchScreenImageView.
   */
  private LayoutBottomBarBinding(@NonNull View rootView, @NonNull LinearLayout llBottomBar,
      @NonNull ProgressBar llBottomProgressBar, @NonNull SeekBar playerSeek,
      @NonNull TextView tvCurTime, @NonNull TextView tvEndTime,
      @NonNull ImageView videoCoverSwitchScreen) {
    this.rootView = rootView;
    this.bottomBarLayout = llBottomBar;
    this.bottomProgressBar = llBottomProgressBar;
    this.playerSeekBar = playerSeek;
    this.currentTimeText = tvCurTime;
    this.endTimeText = tvEndTime;
    this.switchScreenImageView = videoCoverSwitchScreen;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory: there is no overload without one, and this check throws before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent. Its return value is ignored
    // because bind searches parent itself. Calling this twice on the same parent adds a second set
    // of views.
    inflater.inflate(R.layout.layout_bottom_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBottomBarBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // No cast is applied to rootView here, so any view containing these ids can serve as the root.
    // The lookups run in field order.
    missingId: {
      id = R.id.ll_bottom_bar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_bottom_progress_bar;
      ProgressBar llBottomProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomProgressBar == null) {
        break missingId;
      }

      id = R.id.player_seek;
      SeekBar playerSeek = ViewBindings.findChildViewById(rootView, id);
      if (playerSeek == null) {
        break missingId;
      }

      id = R.id.tv_cur_time;
      TextView tvCurTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.video_cover_switch_screen;
      ImageView videoCoverSwitchScreen = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverSwitchScreen == null) {
        break missingId;
      }

      // rootView is passed through unchanged, so getRoot returns the parent given to inflate, or
      // whatever view was passed to bind.
      return new LayoutBottomBarBinding(rootView, llBottomBar, llBottomProgressBar, playerSeek,
          tvCurTime, tvEndTime, videoCoverSwitchScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
