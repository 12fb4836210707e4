/*
 * Binds a layout whose root is a single TextView; there are no children to look up, so bind only
 * checks that it got a view and casts it.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.live.common.R;

import java.util.Objects;

public final class HotSearchTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tag;

  /**
   * rootView and tag are the same TextView, so text set through tag changes the root.
   */
  private HotSearchTextBinding(@NonNull TextView rootView, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tag = tvTag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HotSearchTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotSearchTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hot_search_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotSearchTextBinding bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException naming rootView; without it the cast below would let
    // a null through into the binding.
    Objects.requireNonNull(rootView, "rootView");

    TextView tvTag = (TextView) rootView;

    return new HotSearchTextBinding((TextView) rootView, tvTag);
  }
}
