/*
 * Binds the item_plain_text_layout layout, a ColorFrameLayout root with a text view and a divider,
 * to typed fields. inflate creates the tree and passes it to bind, which finds the two children by
 * ID and reuses the root as plainTextRoot. If a child is missing, bind throws a
 * NullPointerException naming the first ID not found.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorFrameLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.nightmode.widget.ColorView;
import com.live.common.R;

public final class ItemPlainTextLayoutBinding implements ViewBinding {
  @NonNull
  private final ColorFrameLayout rootView;

  @NonNull
  public final ColorTextView plainText;

  @NonNull
  public final ColorView plainTextDivider;

  /**
   * Refers to the same view as rootView; bind fills it from the root, not by lookup.
   */
  @NonNull
  public final ColorFrameLayout plainTextRoot;

  private ItemPlainTextLayoutBinding(@NonNull ColorFrameLayout rootView,
      @NonNull ColorTextView plainText, @NonNull ColorView plainTextDivider,
      @NonNull ColorFrameLayout plainTextRoot) {
    this.rootView = rootView;
    this.plainText = plainText;
    this.plainTextDivider = plainTextDivider;
    this.plainTextRoot = plainTextRoot;
  }

  @Override
  @NonNull
  public ColorFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlainTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlainTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled separately below; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_plain_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlainTextLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that could not be found.
    int id;
    // Order matters for the message: if plain_text is missing, the divider is not searched and id
    // names plain_text.
    missingId: {
      id = R.id.plain_text;
      ColorTextView plainText = ViewBindings.findChildViewById(rootView, id);
      if (plainText == null) {
        break missingId;
      }

      id = R.id.plain_text_divider;
      ColorView plainTextDivider = ViewBindings.findChildViewById(rootView, id);
      if (plainTextDivider == null) {
        break missingId;
      }

      // The root is cast twice, here and at construction, and both casts need it to be a
      // ColorFrameLayout.
      ColorFrameLayout plainTextRoot = (ColorFrameLayout) rootView;

      return new ItemPlainTextLayoutBinding((ColorFrameLayout) rootView, plainText,
          plainTextDivider, plainTextRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
