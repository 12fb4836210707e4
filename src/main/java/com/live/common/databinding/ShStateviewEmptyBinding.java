/*
 * Binds the empty-state layout: a ColorRelativeLayout root with a message text, an icon and a
 * second text stored as goHomeText. inflate builds the layout and passes it to bind, and bind may
 * also wrap an existing view. All three children are required; bind stops at the first one it
 * cannot find.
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
import com.core.ui.nightmode.widget.ColorTextView;
import com.live.common.R;

public final class ShStateviewEmptyBinding implements ViewBinding {
  @NonNull
  private final ColorRelativeLayout rootView;

  @NonNull
  public final ColorTextView emptyText;

  @NonNull
  public final ColorImageView icon;

  @NonNull
  public final ColorTextView goHomeText;

  private ShStateviewEmptyBinding(@NonNull ColorRelativeLayout rootView,
      @NonNull ColorTextView emptyText, @NonNull ColorImageView icon,
      @NonNull ColorTextView goHomeText) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.icon = icon;
    this.goHomeText = goHomeText;
  }

  @Override
  @NonNull
  public ColorRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShStateviewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShStateviewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent only for layout parameters keeps the returned view as the empty-state root,
    // so bind receives the view whose children it searches.
    View root = inflater.inflate(R.layout.sh_stateview_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShStateviewEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned just before its lookup, so whichever break fires, id names the missing
    // view; with iv_empty_icon absent, the message names iv_empty_icon even if tv_go_home_page is
    // also absent.
    missingId: {
      id = R.id.empty_text;
      ColorTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.iv_empty_icon;
      ColorImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_go_home_page;
      ColorTextView goHomeText = ViewBindings.findChildViewById(rootView, id);
      if (goHomeText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ColorRelativeLayout.
      return new ShStateviewEmptyBinding((ColorRelativeLayout) rootView, emptyText, icon,
          goHomeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
