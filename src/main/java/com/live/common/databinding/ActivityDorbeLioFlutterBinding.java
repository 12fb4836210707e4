/*
 * Wraps one inflated layout whose root is a ColorLinerLayout and exposes the FrameLayout inside it
 * that holds fragments. Both inflate overloads end in bind, which looks the container up by id
 * below the root and then either builds the binding or throws naming the missing id. bind can also
 * be called directly on a view that was inflated elsewhere.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.live.common.R;

public final class ActivityDorbeLioFlutterBinding implements ViewBinding {
  @NonNull
  private final ColorLinerLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Private, so an instance only comes from bind, after the required view has been found.
   */
  private ActivityDorbeLioFlutterBinding(@NonNull ColorLinerLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ColorLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDorbeLioFlutterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDorbeLioFlutterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root instead of
    // the parent. The parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_sohu_mobile_flutter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDorbeLioFlutterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ColorLinerLayout; any other root type throws
      // ClassCastException here.
      return new ActivityDorbeLioFlutterBinding((ColorLinerLayout) rootView, fragmentContainer);
    }
    // Reached only through the break. getResourceName gives the full form, so the message reads
    // like "Missing required view with ID: <package>:id/fragment_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
