/*
 * Binds a picture-pickup layout that exposes cancel, camera and gallery entries as ColorTextView
 * fields under a ColorLinerLayout root. Both inflate overloads end in bind, which resolves the
 * three ids in order. It throws, naming the first id not found, instead of returning a partial
 * binding.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.live.common.R;

public final class PicturePickupBinding implements ViewBinding {
  @NonNull
  private final ColorLinerLayout root;

  @NonNull
  public final ColorTextView pickupCancel;

  @NonNull
  public final ColorTextView pickupFromCamera;

  @NonNull
  public final ColorTextView pickupFromGallery;

  private PicturePickupBinding(@NonNull ColorLinerLayout rootView,
      @NonNull ColorTextView pickupCancel, @NonNull ColorTextView pickupFromCamera,
      @NonNull ColorTextView pickupFromGallery) {
    this.root = rootView;
    this.pickupCancel = pickupCancel;
    this.pickupFromCamera = pickupFromCamera;
    this.pickupFromGallery = pickupFromGallery;
  }

  @Override
  @NonNull
  public ColorLinerLayout getRoot() {
    return root;
  }

  @NonNull
  public static PicturePickupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicturePickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but left detached. addView attaches it
    // on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.picture_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicturePickupBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early on the first missing view. For example, if only the gallery entry is
    // absent, cancel and camera are found, id is left at R.id.pickup_from_gallery, and the throw
    // reports it.
    missingId: {
      id = R.id.pickup_cancel;
      ColorTextView pickupCancel = ViewBindings.findChildViewById(rootView, id);
      if (pickupCancel == null) {
        break missingId;
      }

      id = R.id.pickup_from_camera;
      ColorTextView pickupFromCamera = ViewBindings.findChildViewById(rootView, id);
      if (pickupFromCamera == null) {
        break missingId;
      }

      id = R.id.pickup_from_gallery;
      ColorTextView pickupFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (pickupFromGallery == null) {
        break missingId;
      }

      // Built only when all three entries exist; the root must be a ColorLinerLayout, or the cast
      // throws ClassCastException.
      return new PicturePickupBinding((ColorLinerLayout) rootView, pickupCancel, pickupFromCamera,
          pickupFromGallery);
    }
    // Looks up the readable resource name of the missing id so the exception points to the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
