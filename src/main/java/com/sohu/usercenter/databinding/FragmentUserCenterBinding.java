/*
 * Wraps the fragment_user_center layout, a ColorLinerLayout root holding one FrameLayout with id
 * container. Both inflate overloads delegate to bind, which throws if that child is absent.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.sohu.usercenter.R;

public final class FragmentUserCenterBinding implements ViewBinding {
  @NonNull
  private final ColorLinerLayout rootView;

  /**
   * Found by R.id.container under the root; it is never null once an instance exists.
   */
  @NonNull
  public final FrameLayout container;

  private FragmentUserCenterBinding(@NonNull ColorLinerLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public ColorLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and attaching is done below only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCenterBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only be R.id.container when the exception below is thrown.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ColorLinerLayout.
      return new FragmentUserCenterBinding((ColorLinerLayout) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
