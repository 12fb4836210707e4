/*
 * Wraps the tip_view_chat layout; this binding exposes only the RelativeLayout root and no child
 * views. inflate inflates the layout and passes the root to bind, which does no id lookups.
 */
package com.sohu.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sohu.mobile.R;

public final class TipViewChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private TipViewChatBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipViewChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipViewChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.tip_view_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipViewChatBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail first, this explicit check is the only null guard on
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a RelativeLayout.
    return new TipViewChatBinding((RelativeLayout) rootView);
  }
}
