/*
 * Binds the city layout, a ColorLinerLayout root whose only tracked child is a RecyclerView. The
 * one-argument inflate delegates with no parent, and the three-argument inflate inflates and
 * optionally attaches. Both pass the root to bind, which finds the recycler or throws.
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

import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.sohu.usercenter.R;

public final class ActivityCityBinding implements ViewBinding {
  @NonNull
  private final ColorLinerLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  private ActivityCityBinding(@NonNull ColorLinerLayout rootView, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ColorLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_activity_city;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast without a check, so a root view that is not a ColorLinerLayout makes bind
      // throw ClassCastException rather than the missing-view error.
      return new ActivityCityBinding((ColorLinerLayout) rootView, recycler);
    }
    // Reached only when the recycler lookup returned null; the exception carries the resource name
    // of recycler_activity_city rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
