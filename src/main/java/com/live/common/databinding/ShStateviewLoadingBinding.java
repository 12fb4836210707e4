/*
 * Binds the loading-state layout, a ColorRelativeLayout root holding one ColorImageView kept as
 * shimmerImage. inflate builds the layout and passes its root to bind, which builds the binding
 * only when shimmer_image is found.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorImageView;
import com.core.ui.nightmode.widget.ColorRelativeLayout;
import com.live.common.R;

public final class ShStateviewLoadingBinding implements ViewBinding {
  @NonNull
  private final ColorRelativeLayout rootView;

  @NonNull
  public final ColorImageView shimmerImage;

  private ShStateviewLoadingBinding(@NonNull ColorRelativeLayout rootView,
      @NonNull ColorImageView shimmerImage) {
    this.rootView = rootView;
    this.shimmerImage = shimmerImage;
  }

  @Override
  @NonNull
  public ColorRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShStateviewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShStateviewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters without adopting the view; addView then
    // attaches it only on request and needs parent non-null.
    View root = inflater.inflate(R.layout.sh_stateview_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShStateviewLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shimmer_image;
      // The lookup searches inside the root and skips the root itself, so a root carrying
      // shimmer_image would not satisfy it.
      ColorImageView shimmerImage = ViewBindings.findChildViewById(rootView, id);
      if (shimmerImage == null) {
        break missingId;
      }

      return new ShStateviewLoadingBinding((ColorRelativeLayout) rootView, shimmerImage);
    }
    // Only shimmer_image can be reported here, as it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
