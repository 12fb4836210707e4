/*
 * Binds the item_news_bottom layout to typed fields. Its root is a ColorRelativeLayout holding one
 * required title text view. Either inflate overload builds the view tree and hands it to bind,
 * which looks the title up by ID. If the title is absent, bind fails at once with a
 * NullPointerException naming the missing ID; otherwise the object just holds the two references.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorRelativeLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.live.common.R;

public final class ItemNewsBottomBinding implements ViewBinding {
  @NonNull
  private final ColorRelativeLayout rootView;

  @NonNull
  public final ColorTextView newsTitleTv;

  private ItemNewsBottomBinding(@NonNull ColorRelativeLayout rootView,
      @NonNull ColorTextView newsTitleTv) {
    this.rootView = rootView;
    this.newsTitleTv = newsTitleTv;
  }

  @Override
  @NonNull
  public ColorRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies the root's layout params without attaching it, because attaching is
    // done separately below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_news_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBottomBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that could not be found.
    int id;
    // Each lookup records its ID before searching, so a break leaves id set to the missing view
    // and the code after the block can report it by name.
    missingId: {
      id = R.id.news_title_tv;
      ColorTextView newsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (newsTitleTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ColorRelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemNewsBottomBinding((ColorRelativeLayout) rootView, newsTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
