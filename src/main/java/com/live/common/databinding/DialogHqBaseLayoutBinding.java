/*
 * Wraps the view tree of the dialog_hq_base_layout layout: a LinearLayout root holding a buttons
 * LinearLayout, a header FrameLayout and a ScrollView. inflate creates the tree, optionally adds
 * it to a parent, and hands the root to bind. bind finds the three children by id in order and
 * builds the wrapper, or throws a NullPointerException naming the first id it failed to find.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.common.R;

public final class DialogHqBaseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final FrameLayout headerContainer;

  /**
   * Looked up by R.id.hq_scrollview, and typed as ScrollView so callers can scroll without
   * casting.
   */
  @NonNull
  public final ScrollView scrollView;

  private DialogHqBaseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull FrameLayout headerContainer,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.headerContainer = headerContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHqBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes stay unapplied until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHqBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation rather than by the inflater, so bind receives the inflated
    // root instead of the parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_hq_base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHqBaseLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order decides the message: with btns_container and hq_scrollview both absent,
      // btns_container is reported.
      id = R.id.btns_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.header_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.hq_scrollview;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new DialogHqBaseLayoutBinding((LinearLayout) rootView, buttonsContainer,
          headerContainer, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
