/*
 * Holds typed references to the two children of the fragment_personal_zone layout: a
 * ColorLinerLayout and a RecyclerView under a ColorFrameLayout root. Both inflate overloads
 * delegate to bind. bind returns an instance only when both ids are found, and otherwise throws
 * naming the first missing one.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorFrameLayout;
import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.sohu.usercenter.R;

public final class FragmentPersonalZoneBinding implements ViewBinding {
  @NonNull
  private final ColorFrameLayout rootView;

  /**
   * The field name does not follow its id; it is filled from R.id.ll_empty.
   */
  @NonNull
  public final ColorLinerLayout emptyLayout;

  @NonNull
  public final RecyclerView rvZone;

  private FragmentPersonalZoneBinding(@NonNull ColorFrameLayout rootView,
      @NonNull ColorLinerLayout emptyLayout, @NonNull RecyclerView rvZone) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.rvZone = rvZone;
  }

  @Override
  @NonNull
  public ColorFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflated root is returned; a true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_personal_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalZoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ll_empty is checked before rv_zone, so when both are absent the message names ll_empty.
      id = R.id.ll_empty;
      ColorLinerLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.rv_zone;
      RecyclerView rvZone = ViewBindings.findChildViewById(rootView, id);
      if (rvZone == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ColorFrameLayout.
      return new FragmentPersonalZoneBinding((ColorFrameLayout) rootView, emptyLayout, rvZone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
