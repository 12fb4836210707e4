/*
 * Wraps the view tree of the dialog_fragment_negative layout: a FrameLayout root holding a
 * ComposeView, two ColorImageView icons and a LinearLayout, each kept in a final field. Both
 * inflate overloads end in bind. bind looks up each child under the root by id in a fixed order.
 * It then either builds the wrapper or throws a NullPointerException naming the first id it could
 * not find. The fields are the very views in the inflated tree, so changes made through them show
 * on screen.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorImageView;
import com.live.common.R;

public final class DialogFragmentNegativeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView container;

  @NonNull
  public final ColorImageView iconBottom;

  @NonNull
  public final ColorImageView iconTop;

  @NonNull
  public final LinearLayout linearContainer;

  private DialogFragmentNegativeBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView container, @NonNull ColorImageView iconBottom,
      @NonNull ColorImageView iconTop, @NonNull LinearLayout linearContainer) {
    this.rootView = rootView;
    this.container = container;
    this.iconBottom = iconBottom;
    this.iconTop = iconTop;
    this.linearContainer = linearContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentNegativeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build LayoutParams, so the root's layout_ attributes from
    // the XML take effect only once a caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentNegativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root rather than the parent, so bind
    // receives the right view. The parent is still used for LayoutParams, and it must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_negative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentNegativeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in this order, so if both icon_bottom and ll are absent the exception
      // names icon_bottom.
      id = R.id.container;
      ComposeView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon_bottom;
      ColorImageView iconBottom = ViewBindings.findChildViewById(rootView, id);
      if (iconBottom == null) {
        break missingId;
      }

      id = R.id.icon_top;
      ColorImageView iconTop = ViewBindings.findChildViewById(rootView, id);
      if (iconTop == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      return new DialogFragmentNegativeBinding((FrameLayout) rootView, container, iconBottom,
          iconTop, linearContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
