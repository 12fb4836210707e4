/*
 * Binds the two children of the big-image item layout to typed fields. inflate builds the layout,
 * and bind resolves the tv_login and uiSampleImageView IDs, throwing with the first absent ID's
 * resource name if either is not found.
 */
package com.sohu.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorImageView;
import com.sohu.news.R;

public final class ItemBigImagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final ColorImageView sampleImage;

  private ItemBigImagesBinding(@NonNull RelativeLayout rootView, @NonNull TextView loginText,
      @NonNull ColorImageView sampleImage) {
    this.rootView = rootView;
    this.loginText = loginText;
    this.sampleImage = sampleImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBigImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBigImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the new root, not the parent, is what gets passed to bind.
    // The parent only supplies LayoutParams, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_big_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBigImagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from the IDs: loginText comes from tv_login and sampleImage from
      // uiSampleImageView, so look in the layout by ID, not by field name.
      id = R.id.tv_login;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.uiSampleImageView;
      ColorImageView sampleImage = ViewBindings.findChildViewById(rootView, id);
      if (sampleImage == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a RelativeLayout.
      return new ItemBigImagesBinding((RelativeLayout) rootView, loginText, sampleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
