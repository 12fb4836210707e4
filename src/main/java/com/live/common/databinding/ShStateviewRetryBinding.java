/*
 * Gives typed access to the sh_stateview_retry layout: its root and the one required child,
 * load_active_error. Both inflate overloads end in bind, which looks up the child and casts the
 * root before building the object.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorRelativeLayout;
import com.live.common.R;

public final class ShStateviewRetryBinding implements ViewBinding {
  @NonNull
  private final ColorRelativeLayout rootView;

  @NonNull
  public final LinearLayout loadActiveError;

  /**
   * Private, so bind is the only way to get an instance, and its fields are always non-null.
   */
  private ShStateviewRetryBinding(@NonNull ColorRelativeLayout rootView,
      @NonNull LinearLayout loadActiveError) {
    this.rootView = rootView;
    this.loadActiveError = loadActiveError;
  }

  @Override
  @NonNull
  public ColorRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShStateviewRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShStateviewRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout parameters; attaching is left to
    // addView below. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.sh_stateview_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShStateviewRetryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.load_active_error;
      LinearLayout loadActiveError = ViewBindings.findChildViewById(rootView, id);
      if (loadActiveError == null) {
        break missingId;
      }

      // The cast only succeeds if the layout's root is a ColorRelativeLayout; any other root type
      // throws ClassCastException here.
      return new ShStateviewRetryBinding((ColorRelativeLayout) rootView, loadActiveError);
    }
    // Only reached after a break, so id holds the missing child's ID, and the message shows its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
