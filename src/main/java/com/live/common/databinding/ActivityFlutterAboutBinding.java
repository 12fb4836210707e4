/*
 * Binds a layout that has a ColorLinerLayout root, a FrameLayout and an included header section.
 * inflate creates the view tree and hands it to bind. bind resolves the FrameLayout, then the
 * header view, wraps the header with HeaderBinding.bind, and only then runs the constructor. The
 * first view that cannot be found stops the lookups and is reported by its resource name.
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

public final class ActivityFlutterAboutBinding implements ViewBinding {
  @NonNull
  private final ColorLinerLayout rootView;

  @NonNull
  public final FrameLayout flutterFrameLayout;

  @NonNull
  public final HeaderBinding header;

  private ActivityFlutterAboutBinding(@NonNull ColorLinerLayout rootView,
      @NonNull FrameLayout flutterFrameLayout, @NonNull HeaderBinding header) {
    this.rootView = rootView;
    this.flutterFrameLayout = flutterFrameLayout;
    this.header = header;
  }

  @Override
  @NonNull
  public ColorLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlutterAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlutterAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_flutter_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlutterAboutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run in a fixed order, so if both views are missing the exception names
      // flutter_frameLayout, because it is checked first.
      id = R.id.flutter_frameLayout;
      FrameLayout flutterFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (flutterFrameLayout == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is a nested layout, so its own child views are resolved by HeaderBinding; this
      // class only keeps the resulting binding.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      return new ActivityFlutterAboutBinding((ColorLinerLayout) rootView, flutterFrameLayout,
          binding_header);
    }
    // The id still holds whichever lookup failed, here either flutter_frameLayout or header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
