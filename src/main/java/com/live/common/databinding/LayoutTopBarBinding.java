/*
 * Binds the top bar's back, more, title and bar views. Unlike bindings that inflate a single
 * detached root, inflate adds the layout's views directly into the given parent and then binds
 * against that parent. As a result, the binding's root is the caller's container.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.common.R;

import java.util.Objects;

public final class LayoutTopBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout videoCoverBack;

  @NonNull
  public final FrameLayout videoCoverMore;

  @NonNull
  public final TextView videoCoverTitle;

  @NonNull
  public final LinearLayout videoCoverTopBar;

  private LayoutTopBarBinding(@NonNull View rootView, @NonNull FrameLayout videoCoverBack,
      @NonNull FrameLayout videoCoverMore, @NonNull TextView videoCoverTitle,
      @NonNull LinearLayout videoCoverTopBar) {
    this.rootView = rootView;
    this.videoCoverBack = videoCoverBack;
    this.videoCoverMore = videoCoverMore;
    this.videoCoverTitle = videoCoverTitle;
    this.videoCoverTopBar = videoCoverTopBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before anything is inflated, because the
    // views have nowhere else to go.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent, which is why bind can
    // later find the children by searching parent.
    inflater.inflate(R.layout.layout_top_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTopBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id set to the first view not
    // found. For example, if only the title is absent, id stays at R.id.video_cover_title when the
    // throw runs.
    missingId: {
      id = R.id.video_cover_back;
      FrameLayout videoCoverBack = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverBack == null) {
        break missingId;
      }

      id = R.id.video_cover_more;
      FrameLayout videoCoverMore = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverMore == null) {
        break missingId;
      }

      id = R.id.video_cover_title;
      TextView videoCoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverTitle == null) {
        break missingId;
      }

      id = R.id.video_cover_top_bar;
      LinearLayout videoCoverTopBar = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverTopBar == null) {
        break missingId;
      }

      return new LayoutTopBarBinding(rootView, videoCoverBack, videoCoverMore, videoCoverTitle,
          videoCoverTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
