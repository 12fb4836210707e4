/*
 * Binds a layout holding an image and a text view, inflated directly into a caller-supplied parent
 * that then serves as the binding's root. bind looks up the image and then the text and throws on
 * the first that is missing.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorImageView;
import com.core.ui.nightmode.widget.ColorTextView;
import com.live.common.R;

import java.util.Objects;

public final class ReportItemViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ColorImageView image;

  @NonNull
  public final ColorTextView text;

  private ReportItemViewLayoutBinding(@NonNull View rootView, @NonNull ColorImageView image,
      @NonNull ColorTextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // inflate with a parent and no attach flag attaches the content and returns the parent, so a
    // null parent is rejected up front with the name parent in the message.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.report_item_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ReportItemViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rivl_img;
      ColorImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rivl_text;
      ColorTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // No cast is needed since the root is kept as a plain View.
      return new ReportItemViewLayoutBinding(rootView, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
