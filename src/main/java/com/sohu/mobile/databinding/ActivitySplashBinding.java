/*
 * Binds the activity_splash layout. inflate creates the view tree and hands its root to bind,
 * which finds four required children by id and wraps them, together with the root, in a holder
 * with final fields. If any child is absent, bind throws a NullPointerException naming the first
 * missing id, so a layout edit that removes or renames one of these ids fails at bind time and not
 * later at first use.
 */
package com.sohu.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.mobile.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView advertisingImage;

  @NonNull
  public final LinearLayout timeContainer;

  @NonNull
  public final TextView copyrightText;

  @NonNull
  public final TextView timeNumberText;

  private ActivitySplashBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView advertisingImage, @NonNull LinearLayout timeContainer,
      @NonNull TextView copyrightText, @NonNull TextView timeNumberText) {
    this.rootView = rootView;
    this.advertisingImage = advertisingImage;
    this.timeContainer = timeContainer;
    this.copyrightText = copyrightText;
    this.timeNumberText = timeNumberText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then adds the root itself when asked; attachToParent true
   * with a null parent throws at addView.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path below reports the id that failed. Lookups run
    // in the order listed, so when several ids are missing only the first is named.
    int id;
    missingId: {
      id = R.id.iv_splash_advertising;
      ImageView advertisingImage = ViewBindings.findChildViewById(rootView, id);
      if (advertisingImage == null) {
        break missingId;
      }

      id = R.id.ll_time_container;
      LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView copyrightText = ViewBindings.findChildViewById(rootView, id);
      if (copyrightText == null) {
        break missingId;
      }

      id = R.id.tv_time_number;
      TextView timeNumberText = ViewBindings.findChildViewById(rootView, id);
      if (timeNumberText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySplashBinding((LinearLayout) rootView, advertisingImage, timeContainer,
          copyrightText, timeNumberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
