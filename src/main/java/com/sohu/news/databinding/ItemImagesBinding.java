/*
 * Binds the image item layout's ColorImageView and TextView to typed fields. The inflate overloads
 * build the layout and hand its root to bind, which resolves iv_img, then tv_login. bind throws a
 * NullPointerException naming the first ID it cannot find.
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

public final class ItemImagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColorImageView ivImg;

  @NonNull
  public final TextView tvLogin;

  private ItemImagesBinding(@NonNull RelativeLayout rootView, @NonNull ColorImageView ivImg,
      @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the new root; when attachToParent is true the parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If iv_img is absent, id still holds R.id.iv_img when the block is left, so the error names
      // iv_img and tv_login is never looked up.
      id = R.id.iv_img;
      ColorImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a RelativeLayout.
      return new ItemImagesBinding((RelativeLayout) rootView, ivImg, tvLogin);
    }
    // Reached only through a break, so id is the resource that was not found, reported in the form
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
