/*
 * Binds the loading-progress layout, a RelativeLayout root with one ProgressBar exposed as
 * progressWheel. Callers inflate it through either overload, which ends in bind, or bind an
 * existing tree; progress_wheel must be present or bind throws.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.common.R;

public final class ShStateviewLoadingProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressWheel;

  private ShStateviewLoadingProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressWheel) {
    this.rootView = rootView;
    this.progressWheel = progressWheel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShStateviewLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container is used to build the root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShStateviewLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sh_stateview_loading_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShStateviewLoadingProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_wheel;
      // If the view with id progress_wheel is not a ProgressBar, the implicit cast on assignment
      // throws ClassCastException instead of the missing-view error.
      ProgressBar progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or a subclass of it for this cast to pass.
      return new ShStateviewLoadingProgressBinding((RelativeLayout) rootView, progressWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
