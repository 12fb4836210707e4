/*
 * Binds the touch-gesture overlay: a frame layout plus four text views for brightness, fast
 * forward, fast rewind and volume feedback. inflate adds the layout straight into a required
 * parent and binds that parent, so getRoot returns the caller's container. bind checks the five
 * ids in a fixed order and throws on the first one it cannot find.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.common.R;

import java.util.Objects;

public final class LayoutTouchGesturesBinding implements ViewBinding {
  /**
   * Set from bind's argument, so after inflate it is the parent that received the layout, not a
   * view the layout created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView videoCoverTouchBrightnessDialog;

  @NonNull
  public final TextView videoCoverTouchFastForwardDialog;

  @NonNull
  public final TextView videoCoverTouchFastRewindDialog;

  @NonNull
  public final FrameLayout videoCoverTouchLayout;

  @NonNull
  public final TextView videoCoverTouchVolumeDialog;

  private LayoutTouchGesturesBinding(@NonNull View rootView,
      @NonNull TextView videoCoverTouchBrightnessDialog,
      @NonNull TextView videoCoverTouchFastForwardDialog,
      @NonNull TextView videoCoverTouchFastRewindDialog,
      @NonNull FrameLayout videoCoverTouchLayout, @NonNull TextView videoCoverTouchVolumeDialog) {
    this.rootView = rootView;
    this.videoCoverTouchBrightnessDialog = videoCoverTouchBrightnessDialog;
    this.videoCoverTouchFastForwardDialog = videoCoverTouchFastForwardDialog;
    this.videoCoverTouchFastRewindDialog = videoCoverTouchFastRewindDialog;
    this.videoCoverTouchLayout = videoCoverTouchLayout;
    this.videoCoverTouchVolumeDialog = videoCoverTouchVolumeDialog;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTouchGesturesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, because both the attach step and the later bind
    // depend on it.
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated views to parent, so bind(parent) below searches the same container
    // that now holds them.
    inflater.inflate(R.layout.layout_touch_gestures, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTouchGesturesBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several views are missing: the brightness
    // dialog is checked first and the volume dialog last. If only the touch layout were missing,
    // the three text lookups before it succeed, id becomes R.id.video_cover_touch_layout, and the
    // break skips the volume lookup.
    missingId: {
      id = R.id.video_cover_touch_brightness_dialog;
      TextView videoCoverTouchBrightnessDialog = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverTouchBrightnessDialog == null) {
        break missingId;
      }

      id = R.id.video_cover_touch_fast_forward_dialog;
      TextView videoCoverTouchFastForwardDialog = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverTouchFastForwardDialog == null) {
        break missingId;
      }

      id = R.id.video_cover_touch_fast_rewind_dialog;
      TextView videoCoverTouchFastRewindDialog = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverTouchFastRewindDialog == null) {
        break missingId;
      }

      id = R.id.video_cover_touch_layout;
      FrameLayout videoCoverTouchLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverTouchLayout == null) {
        break missingId;
      }

      id = R.id.video_cover_touch_volume_dialog;
      TextView videoCoverTouchVolumeDialog = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverTouchVolumeDialog == null) {
        break missingId;
      }

      return new LayoutTouchGesturesBinding(rootView, videoCoverTouchBrightnessDialog,
          videoCoverTouchFastForwardDialog, videoCoverTouchFastRewindDialog, videoCoverTouchLayout,
          videoCoverTouchVolumeDialog);
    }
    // The message is built from the resource name of the id left by the failed lookup, so it names
    // the exact view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
