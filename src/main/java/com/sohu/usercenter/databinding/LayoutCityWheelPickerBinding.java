/*
 * Wraps layout_city_wheel_picker: a province wheel and a city wheel, cancel and submit text views,
 * and an inner FrameLayout named fl, all under a FrameLayout root. The inflate overloads create
 * the tree and pass it to bind. bind looks up the five children in a fixed order and throws a
 * NullPointerException naming the first missing id, so every field of a returned instance is set.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.sohu.usercenter.R;

public final class LayoutCityWheelPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both WheelPicker fields are separate views, and nothing here links the city wheel to the
   * chosen province.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final WheelPicker city;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final WheelPicker province;

  @NonNull
  public final TextView submit;

  private LayoutCityWheelPickerBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
      @NonNull WheelPicker city, @NonNull FrameLayout fl, @NonNull WheelPicker province,
      @NonNull TextView submit) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.city = city;
    this.fl = fl;
    this.province = province;
    this.submit = submit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCityWheelPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCityWheelPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent needs a non-null parent. Otherwise the parent only supplies layout params,
    // and bind always gets this layout's root.
    View root = inflater.inflate(R.layout.layout_city_wheel_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCityWheelPickerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.city;
      WheelPicker city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.fl;
      // fl is found by id under the root, so it is a distinct FrameLayout and not the root, even
      // though both share a type.
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.province;
      WheelPicker province = ViewBindings.findChildViewById(rootView, id);
      if (province == null) {
        break missingId;
      }

      // Checked last, so when several children are missing, the message names an earlier one and
      // never this id.
      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      return new LayoutCityWheelPickerBinding((FrameLayout) rootView, cancel, city, fl, province,
          submit);
    }
    // id keeps the value from the failed step. A layout lacking both city and submit reports the
    // city id, because city is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
