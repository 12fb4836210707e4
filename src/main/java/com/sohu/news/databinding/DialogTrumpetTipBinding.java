/*
 * View binding for the trumpet tip dialog layout, whose root is a FrameLayout and whose children
 * have no ids to bind. inflate inflates the layout and passes it to bind, which only checks the
 * root and wraps it.
 */
package com.sohu.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sohu.news.R;

public final class DialogTrumpetTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DialogTrumpetTipBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrumpetTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrumpetTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null for the manual
    // addView.
    View root = inflater.inflate(R.layout.dialog_trumpet_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrumpetTipBinding bind(@NonNull View rootView) {
    // There are no children to look up, so a null root is the only failure checked; any
    // non-FrameLayout root fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogTrumpetTipBinding((FrameLayout) rootView);
  }
}
