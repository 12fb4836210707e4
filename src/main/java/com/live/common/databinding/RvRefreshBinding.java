/*
 * Binds the rv_refresh layout, a LinearLayout root holding an image view, a RelativeLayout
 * container and a status text. The layout is created through inflate, which ends in bind, or an
 * existing tree is passed to bind; either way the three children must all be found or an exception
 * names the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.common.R;

public final class RvRefreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ballLoader;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView refreshStatus;

  private RvRefreshBinding(@NonNull LinearLayout rootView, @NonNull ImageView ballLoader,
      @NonNull RelativeLayout container, @NonNull TextView refreshStatus) {
    this.rootView = rootView;
    this.ballLoader = ballLoader;
    this.container = container;
    this.refreshStatus = refreshStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachRoot stays false so the returned view is the rv_refresh root itself; passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rv_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvRefreshBinding bind(@NonNull View rootView) {
    int id;
    // The checks run ball_loader, relative_container, tv_refresh_status; if only the status text
    // is missing, id ends as tv_refresh_status.
    missingId: {
      id = R.id.ball_loader;
      ImageView ballLoader = ViewBindings.findChildViewById(rootView, id);
      if (ballLoader == null) {
        break missingId;
      }

      id = R.id.relative_container;
      // If the view with this id is not a RelativeLayout, the implicit cast on assignment throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_refresh_status;
      TextView refreshStatus = ViewBindings.findChildViewById(rootView, id);
      if (refreshStatus == null) {
        break missingId;
      }

      return new RvRefreshBinding((LinearLayout) rootView, ballLoader, container, refreshStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
