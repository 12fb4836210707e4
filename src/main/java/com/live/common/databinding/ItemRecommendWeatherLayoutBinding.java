/*
 * Binds the item_recommend_weather_layout layout to typed fields: a ColorRelativeLayout root
 * holding a location frame and four weather text views. inflate builds the tree and calls bind,
 * which finds five children by ID in field order and throws a NullPointerException naming the
 * first missing one. itemRefreshRoot is the root itself, so it and getRoot return the same view;
 * the object only carries references.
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

import com.core.ui.nightmode.widget.ColorRelativeLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.live.common.R;

public final class ItemRecommendWeatherLayoutBinding implements ViewBinding {
  @NonNull
  private final ColorRelativeLayout rootView;

  @NonNull
  public final FrameLayout irwlChangeLocation;

  @NonNull
  public final ColorTextView irwlCurrentTemperatureText;

  @NonNull
  public final ColorTextView irwlCurrentWeatherText;

  @NonNull
  public final ColorTextView irwlHighTemperatureText;

  @NonNull
  public final ColorTextView irwlLowTemperatureText;

  /**
   * Same object as rootView; bind assigns it from the root, not by ID.
   */
  @NonNull
  public final ColorRelativeLayout itemRefreshRoot;

  private ItemRecommendWeatherLayoutBinding(@NonNull ColorRelativeLayout rootView,
      @NonNull FrameLayout irwlChangeLocation, @NonNull ColorTextView irwlCurrentTemperatureText,
      @NonNull ColorTextView irwlCurrentWeatherText, @NonNull ColorTextView irwlHighTemperatureText,
      @NonNull ColorTextView irwlLowTemperatureText,
      @NonNull ColorRelativeLayout itemRefreshRoot) {
    this.rootView = rootView;
    this.irwlChangeLocation = irwlChangeLocation;
    this.irwlCurrentTemperatureText = irwlCurrentTemperatureText;
    this.irwlCurrentWeatherText = irwlCurrentWeatherText;
    this.irwlHighTemperatureText = irwlHighTemperatureText;
    this.irwlLowTemperatureText = irwlLowTemperatureText;
    this.itemRefreshRoot = itemRefreshRoot;
  }

  @Override
  @NonNull
  public ColorRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendWeatherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendWeatherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below via addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_recommend_weather_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendWeatherLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that could not be found.
    int id;
    // Lookup order decides which ID is reported. If both irwl_change_location and
    // irwl_low_temperature__text are missing, the break fires at the first and the message names
    // irwl_change_location.
    missingId: {
      id = R.id.irwl_change_location;
      FrameLayout irwlChangeLocation = ViewBindings.findChildViewById(rootView, id);
      if (irwlChangeLocation == null) {
        break missingId;
      }

      id = R.id.irwl_current_temperature_text;
      ColorTextView irwlCurrentTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (irwlCurrentTemperatureText == null) {
        break missingId;
      }

      // The resource names used from here on contain a doubled underscore, so the layout's IDs
      // must be spelled the same way for these lookups to succeed.
      id = R.id.irwl_current_weather__text;
      ColorTextView irwlCurrentWeatherText = ViewBindings.findChildViewById(rootView, id);
      if (irwlCurrentWeatherText == null) {
        break missingId;
      }

      id = R.id.irwl_high_temperature__text;
      ColorTextView irwlHighTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (irwlHighTemperatureText == null) {
        break missingId;
      }

      id = R.id.irwl_low_temperature__text;
      ColorTextView irwlLowTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (irwlLowTemperatureText == null) {
        break missingId;
      }

      // The root is not searched by ID; it must be a ColorRelativeLayout or this cast throws.
      ColorRelativeLayout itemRefreshRoot = (ColorRelativeLayout) rootView;

      return new ItemRecommendWeatherLayoutBinding((ColorRelativeLayout) rootView,
          irwlChangeLocation, irwlCurrentTemperatureText, irwlCurrentWeatherText,
          irwlHighTemperatureText, irwlLowTemperatureText, itemRefreshRoot);
    }
    // Only reached through a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
