/*
 * Binds the H5 picture header: a back button, a share image, a title text and a description
 * container under a RelativeLayout root. bind looks up the four child ids in order and throws on
 * the first one it cannot find. The headerH5Bg field is not looked up; it is the root itself, so
 * it and getRoot return the same view.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.common.R;

public final class PictureH5HeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout headerDescContainer;

  @NonNull
  public final ImageButton headerH5Back;

  /**
   * Same object as root; bind assigns it from rootView instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout headerH5Bg;

  @NonNull
  public final ImageView headerH5Share;

  @NonNull
  public final TextView headerTitle;

  private PictureH5HeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headerDescContainer, @NonNull ImageButton headerH5Back,
      @NonNull RelativeLayout headerH5Bg, @NonNull ImageView headerH5Share,
      @NonNull TextView headerTitle) {
    this.root = rootView;
    this.headerDescContainer = headerDescContainer;
    this.headerH5Back = headerH5Back;
    this.headerH5Bg = headerH5Bg;
    this.headerH5Share = headerH5Share;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PictureH5HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureH5HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. addView attaches the root when asked, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.picture_h5_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureH5HeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break reports that id. For example, a missing
    // share image leaves id at R.id.header_h5_share, and the title lookup is skipped.
    missingId: {
      id = R.id.header_desc_container;
      RelativeLayout headerDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerDescContainer == null) {
        break missingId;
      }

      id = R.id.header_h5_back;
      ImageButton headerH5Back = ViewBindings.findChildViewById(rootView, id);
      if (headerH5Back == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast to RelativeLayout and reused as the background
      // field. id keeps its previous value, and this step never reaches the throw.
      RelativeLayout headerH5Bg = (RelativeLayout) rootView;

      id = R.id.header_h5_share;
      ImageView headerH5Share = ViewBindings.findChildViewById(rootView, id);
      if (headerH5Share == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      return new PictureH5HeaderBinding((RelativeLayout) rootView, headerDescContainer,
          headerH5Back, headerH5Bg, headerH5Share, headerTitle);
    }
    // The message carries the resource name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
