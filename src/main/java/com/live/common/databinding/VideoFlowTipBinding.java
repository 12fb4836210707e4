/*
 * Gives typed access to the video_flow_tip layout: a RelativeLayout root, two ImageViews and three
 * TextViews. Both inflate overloads end in bind. bind looks up the children in a fixed order and
 * leaves the labelled block at the first missing one. The exception then names that child's
 * resource. tipRoot is the root view itself rather than a looked-up child, so it and getRoot()
 * return the same object.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.common.R;

public final class VideoFlowTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView playText;

  @NonNull
  public final RelativeLayout tipRoot;

  @NonNull
  public final TextView tipText;

  /**
   * Reached only from bind, after all five child lookups succeeded.
   */
  private VideoFlowTipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImage,
      @NonNull TextView cancelText, @NonNull ImageView coverImage, @NonNull TextView playText,
      @NonNull RelativeLayout tipRoot, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.cancelText = cancelText;
    this.coverImage = coverImage;
    this.playText = playText;
    this.tipRoot = tipRoot;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFlowTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFlowTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that a given parent only supplies layout parameters; addView
    // below attaches it on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.video_flow_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFlowTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    // id is updated before each lookup, so after a break it identifies exactly the child that was
    // missing. Children after that one are never looked up.
    missingId: {
      id = R.id.video_flow_tip_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.video_flow_tip_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.video_flow_tip_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.video_flow_tip_play;
      TextView playText = ViewBindings.findChildViewById(rootView, id);
      if (playText == null) {
        break missingId;
      }

      // The cast happens before the tip text lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when video_flow_tip_text is also missing.
      RelativeLayout tipRoot = (RelativeLayout) rootView;

      id = R.id.video_flow_tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Passes rootView as the root and as tipRoot, so both refer to one view.
      return new VideoFlowTipBinding((RelativeLayout) rootView, backImage, cancelText, coverImage,
          playText, tipRoot, tipText);
    }
    // getResourceName turns the saved ID into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
