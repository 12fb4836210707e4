/*
 * Binds the views of the activity_privacy_and_safe layout to typed final fields, so callers reach
 * its two relative layouts, four switches, included header and text view without repeated lookups.
 * Both inflate overloads create the view tree from the layout and pass its root to bind. bind
 * looks up each child by id and builds the object only after every lookup succeeds. A binding
 * never changes after construction, and getRoot hands back the LinearLayout root.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorRelativeLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.live.common.databinding.HeaderBinding;
import com.sohu.usercenter.R;

public final class ActivityPrivacyAndSafeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorRelativeLayout crlHide;

  @NonNull
  public final ColorRelativeLayout followHide;

  @NonNull
  public final SwitchCompat hideFollowSwitch;

  @NonNull
  public final SwitchCompat hideZoneSwitch;

  @NonNull
  public final SwitchCompat privacySwitch;

  @NonNull
  public final SwitchCompat recommendSwitch;

  /**
   * Holds a nested binding produced by HeaderBinding.bind for the included header, not the raw
   * header view.
   */
  @NonNull
  public final HeaderBinding settingsDetailTop;

  @NonNull
  public final ColorTextView tvPrivacy;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityPrivacyAndSafeBinding(@NonNull LinearLayout rootView,
      @NonNull ColorRelativeLayout crlHide, @NonNull ColorRelativeLayout followHide,
      @NonNull SwitchCompat hideFollowSwitch, @NonNull SwitchCompat hideZoneSwitch,
      @NonNull SwitchCompat privacySwitch, @NonNull SwitchCompat recommendSwitch,
      @NonNull HeaderBinding settingsDetailTop, @NonNull ColorTextView tvPrivacy) {
    this.rootView = rootView;
    this.crlHide = crlHide;
    this.followHide = followHide;
    this.hideFollowSwitch = hideFollowSwitch;
    this.hideZoneSwitch = hideZoneSwitch;
    this.privacySwitch = privacySwitch;
    this.recommendSwitch = recommendSwitch;
    this.settingsDetailTop = settingsDetailTop;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyAndSafeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyAndSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the parent
    // while leaving attachment to the step below. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_privacy_and_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyAndSafeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup sets id before searching, so a break leaves id naming the view
    // that was missing. For example, if crl_hide is found but follow_hide is not, id is
    // R.id.follow_hide when the break fires.
    missingId: {
      id = R.id.crl_hide;
      // findChildViewById searches below rootView and returns null when no view there has the id;
      // the check turns that null into a break.
      ColorRelativeLayout crlHide = ViewBindings.findChildViewById(rootView, id);
      if (crlHide == null) {
        break missingId;
      }

      id = R.id.follow_hide;
      ColorRelativeLayout followHide = ViewBindings.findChildViewById(rootView, id);
      if (followHide == null) {
        break missingId;
      }

      id = R.id.hide_follow_switch;
      SwitchCompat hideFollowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hideFollowSwitch == null) {
        break missingId;
      }

      id = R.id.hide_zone_switch;
      SwitchCompat hideZoneSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hideZoneSwitch == null) {
        break missingId;
      }

      id = R.id.privacy_switch;
      SwitchCompat privacySwitch = ViewBindings.findChildViewById(rootView, id);
      if (privacySwitch == null) {
        break missingId;
      }

      id = R.id.recommend_switch;
      SwitchCompat recommendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (recommendSwitch == null) {
        break missingId;
      }

      id = R.id.settings_detail_top;
      View settingsDetailTop = ViewBindings.findChildViewById(rootView, id);
      if (settingsDetailTop == null) {
        break missingId;
      }
      // Reached only once the header view exists, so HeaderBinding.bind always receives a non-null
      // view.
      HeaderBinding binding_settingsDetailTop = HeaderBinding.bind(settingsDetailTop);

      id = R.id.tv_privacy;
      ColorTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type raises
      // ClassCastException here.
      return new ActivityPrivacyAndSafeBinding((LinearLayout) rootView, crlHide, followHide,
          hideFollowSwitch, hideZoneSwitch, privacySwitch, recommendSwitch, binding_settingsDetailTop,
          tvPrivacy);
    }
    // getResourceName turns the int id into its full resource name, so the exception message names
    // the missing view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
