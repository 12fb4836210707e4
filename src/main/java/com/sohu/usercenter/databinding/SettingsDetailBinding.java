/*
 * Holds the settings_detail screen's views after one pass of lookups, as final fields that stay
 * fixed for the life of the binding. The flow is inflate, which builds the tree, then bind, which
 * searches 27 ids under the root in alphabetical order of id and then calls the private
 * constructor with every result. Seven of the fields are nested bindings rather than views: five
 * UcSettingsItemBinding rows, one UcSettingsItemWithDividerBinding row and a HeaderBinding from
 * the com.live.common.databinding package. Each is built by its own class's bind as soon as its
 * container view is found. Any missing id stops the whole bind with a NullPointerException.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorImageView;
import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.core.ui.nightmode.widget.ColorRelativeLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.nightmode.widget.ColorView;
import com.live.common.databinding.HeaderBinding;
import com.sohu.usercenter.R;

public final class SettingsDetailBinding implements ViewBinding {
  /**
   * bind casts the root view to ColorLinerLayout, so inflating a layout whose root has any other
   * type fails there.
   */
  @NonNull
  private final ColorLinerLayout rootView;

  @NonNull
  public final ColorTextView bindPhoneRight;

  @NonNull
  public final UcSettingsItemBinding debugHybird;

  @NonNull
  public final UcSettingsItemBinding debugMakeData;

  /**
   * Built by UcSettingsItemWithDividerBinding.bind, so that class decides which children the
   * debug_setting view must hold.
   */
  @NonNull
  public final UcSettingsItemWithDividerBinding debugSetting;

  @NonNull
  public final ColorImageView bindPhoneIcon;

  @NonNull
  public final ColorImageView cancellationIcon;

  @NonNull
  public final ColorImageView fontSizeIcon;

  @NonNull
  public final ColorImageView privacySafeIcon;

  @NonNull
  public final ColorLinerLayout logoutLayout;

  @NonNull
  public final ColorImageView avatarRight;

  @NonNull
  public final ColorTextView itemLeft;

  @NonNull
  public final ColorTextView itemRight;

  @NonNull
  public final ColorRelativeLayout bindPhoneLayout;

  @NonNull
  public final ColorView bindPhoneDivider;

  @NonNull
  public final ColorRelativeLayout cancellationLayout;

  @NonNull
  public final ColorView cancellationDivider;

  @NonNull
  public final UcSettingsItemBinding aboutUs;

  @NonNull
  public final ColorTextView logout;

  @NonNull
  public final ColorTextView pushTip;

  @NonNull
  public final ColorRelativeLayout themeChange;

  /**
   * Comes from another package's binding class, so the settings_detail_top view has to satisfy
   * HeaderBinding.bind as well as this lookup.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final UcSettingsItemBinding versionUpdate;

  @NonNull
  public final UcSettingsItemBinding writtenOff;

  @NonNull
  public final ColorRelativeLayout feedback;

  @NonNull
  public final ColorRelativeLayout fontSize;

  @NonNull
  public final ColorRelativeLayout privacySafeLayout;

  @NonNull
  public final ColorTextView fontSizeText;

  /**
   * Private, so that instances come only from bind after every argument has been found; each
   * parameter is stored unchanged in the field of the same name.
   */
  private SettingsDetailBinding(@NonNull ColorLinerLayout rootView,
      @NonNull ColorTextView bindPhoneRight, @NonNull UcSettingsItemBinding debugHybird,
      @NonNull UcSettingsItemBinding debugMakeData,
      @NonNull UcSettingsItemWithDividerBinding debugSetting,
      @NonNull ColorImageView bindPhoneIcon, @NonNull ColorImageView cancellationIcon,
      @NonNull ColorImageView fontSizeIcon, @NonNull ColorImageView privacySafeIcon,
      @NonNull ColorLinerLayout logoutLayout, @NonNull ColorImageView avatarRight,
      @NonNull ColorTextView itemLeft, @NonNull ColorTextView itemRight,
      @NonNull ColorRelativeLayout bindPhoneLayout, @NonNull ColorView bindPhoneDivider,
      @NonNull ColorRelativeLayout cancellationLayout, @NonNull ColorView cancellationDivider,
      @NonNull UcSettingsItemBinding aboutUs, @NonNull ColorTextView logout,
      @NonNull ColorTextView pushTip, @NonNull ColorRelativeLayout themeChange,
      @NonNull HeaderBinding header, @NonNull UcSettingsItemBinding versionUpdate,
      @NonNull UcSettingsItemBinding writtenOff, @NonNull ColorRelativeLayout feedback,
      @NonNull ColorRelativeLayout fontSize, @NonNull ColorRelativeLayout privacySafeLayout,
      @NonNull ColorTextView fontSizeText) {
    this.rootView = rootView;
    this.bindPhoneRight = bindPhoneRight;
    this.debugHybird = debugHybird;
    this.debugMakeData = debugMakeData;
    this.debugSetting = debugSetting;
    this.bindPhoneIcon = bindPhoneIcon;
    this.cancellationIcon = cancellationIcon;
    this.fontSizeIcon = fontSizeIcon;
    this.privacySafeIcon = privacySafeIcon;
    this.logoutLayout = logoutLayout;
    this.avatarRight = avatarRight;
    this.itemLeft = itemLeft;
    this.itemRight = itemRight;
    this.bindPhoneLayout = bindPhoneLayout;
    this.bindPhoneDivider = bindPhoneDivider;
    this.cancellationLayout = cancellationLayout;
    this.cancellationDivider = cancellationDivider;
    this.aboutUs = aboutUs;
    this.logout = logout;
    this.pushTip = pushTip;
    this.themeChange = themeChange;
    this.header = header;
    this.versionUpdate = versionUpdate;
    this.writtenOff = writtenOff;
    this.feedback = feedback;
    this.fontSize = fontSize;
    this.privacySafeLayout = privacySafeLayout;
    this.fontSizeText = fontSizeText;
  }

  @Override
  @NonNull
  public ColorLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with no parent: the root is created detached and without layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to true the inflater would return the parent, so inflating detached and
    // adding below means bind always receives the new root itself.
    View root = inflater.inflate(R.layout.settings_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.bind_phone_item_right;
      // The lookups follow the id names in alphabetical order, which also fixes which id is
      // reported when several are absent: if both ll_logout and tv_font_size are gone, the message
      // names ll_logout.
      ColorTextView bindPhoneRight = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneRight == null) {
        break missingId;
      }

      id = R.id.debug_hybird;
      // Held as a plain View because only the container is needed here; the typed fields come from
      // the nested binding built from it.
      View debugHybird = ViewBindings.findChildViewById(rootView, id);
      if (debugHybird == null) {
        break missingId;
      }
      // The nested bind runs right after its container is found; if that row's layout lacks one of
      // its own children, the exception raised there carries that inner id and stops this method
      // before debug_make_data is searched.
      UcSettingsItemBinding binding_debugHybird = UcSettingsItemBinding.bind(debugHybird);

      id = R.id.debug_make_data;
      View debugMakeData = ViewBindings.findChildViewById(rootView, id);
      if (debugMakeData == null) {
        break missingId;
      }
      UcSettingsItemBinding binding_debugMakeData = UcSettingsItemBinding.bind(debugMakeData);

      id = R.id.debug_setting;
      View debugSetting = ViewBindings.findChildViewById(rootView, id);
      if (debugSetting == null) {
        break missingId;
      }
      UcSettingsItemWithDividerBinding binding_debugSetting = UcSettingsItemWithDividerBinding.bind(debugSetting);

      id = R.id.iv_bind_phone_right;
      ColorImageView bindPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneIcon == null) {
        break missingId;
      }

      id = R.id.iv_cancellation_right;
      ColorImageView cancellationIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancellationIcon == null) {
        break missingId;
      }

      id = R.id.iv_font_size_right;
      ColorImageView fontSizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeIcon == null) {
        break missingId;
      }

      id = R.id.iv_privacy_safe_right;
      ColorImageView privacySafeIcon = ViewBindings.findChildViewById(rootView, id);
      if (privacySafeIcon == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      ColorLinerLayout logoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutLayout == null) {
        break missingId;
      }

      id = R.id.profile_edit_avatar_right;
      ColorImageView avatarRight = ViewBindings.findChildViewById(rootView, id);
      if (avatarRight == null) {
        break missingId;
      }

      // These two ids also name the children of ProfileEditItemBinding; here they are looked up
      // directly under the settings root, the first matching view in child order is taken, and
      // both are typed as ColorTextView.
      id = R.id.profile_edit_item_left;
      ColorTextView itemLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemLeft == null) {
        break missingId;
      }

      id = R.id.profile_edit_item_right;
      ColorTextView itemRight = ViewBindings.findChildViewById(rootView, id);
      if (itemRight == null) {
        break missingId;
      }

      // The bind-phone row is kept as separate fields (its container, right-hand text, icon and
      // bottom divider) rather than as a nested binding, so each piece needs its own id to be
      // present.
      id = R.id.settings_bind_phone;
      ColorRelativeLayout bindPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneLayout == null) {
        break missingId;
      }

      id = R.id.settings_bind_phone_bottom_line;
      ColorView bindPhoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneDivider == null) {
        break missingId;
      }

      id = R.id.settings_cancellation;
      ColorRelativeLayout cancellationLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancellationLayout == null) {
        break missingId;
      }

      id = R.id.settings_cancellation_bottom_line;
      ColorView cancellationDivider = ViewBindings.findChildViewById(rootView, id);
      if (cancellationDivider == null) {
        break missingId;
      }

      id = R.id.settings_detail_about_us;
      View aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }
      UcSettingsItemBinding binding_aboutUs = UcSettingsItemBinding.bind(aboutUs);

      id = R.id.settings_detail_logout;
      ColorTextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.settings_detail_push_tip;
      ColorTextView pushTip = ViewBindings.findChildViewById(rootView, id);
      if (pushTip == null) {
        break missingId;
      }

      id = R.id.settings_detail_theme_change;
      ColorRelativeLayout themeChange = ViewBindings.findChildViewById(rootView, id);
      if (themeChange == null) {
        break missingId;
      }

      id = R.id.settings_detail_top;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // If HeaderBinding.bind throws, its message names the header's own missing child, not
      // settings_detail_top.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.settings_detail_version_update;
      View versionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (versionUpdate == null) {
        break missingId;
      }
      UcSettingsItemBinding binding_versionUpdate = UcSettingsItemBinding.bind(versionUpdate);

      id = R.id.settings_detail_written_off;
      View writtenOff = ViewBindings.findChildViewById(rootView, id);
      if (writtenOff == null) {
        break missingId;
      }
      UcSettingsItemBinding binding_writtenOff = UcSettingsItemBinding.bind(writtenOff);

      // feedback, fontSize and privacySafeLayout are kept as row containers, unlike the
      // UcSettingsItemBinding rows, so their inner views are reached through the container or
      // through separate fields such as fontSizeIcon and fontSizeText.
      id = R.id.settings_feedback;
      ColorRelativeLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.settings_font_size;
      ColorRelativeLayout fontSize = ViewBindings.findChildViewById(rootView, id);
      if (fontSize == null) {
        break missingId;
      }

      id = R.id.settings_privacy_safe;
      ColorRelativeLayout privacySafeLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacySafeLayout == null) {
        break missingId;
      }

      id = R.id.tv_font_size;
      ColorTextView fontSizeText = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeText == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order; nested bindings are passed in
      // place of their container views, which are not stored.
      return new SettingsDetailBinding((ColorLinerLayout) rootView, bindPhoneRight,
          binding_debugHybird, binding_debugMakeData, binding_debugSetting, bindPhoneIcon,
          cancellationIcon, fontSizeIcon, privacySafeIcon, logoutLayout, avatarRight, itemLeft,
          itemRight, bindPhoneLayout, bindPhoneDivider, cancellationLayout, cancellationDivider,
          binding_aboutUs, logout, pushTip, themeChange, binding_header, binding_versionUpdate,
          binding_writtenOff, feedback, fontSize, privacySafeLayout, fontSizeText);
    }
    // Reached only through a break above, so id still holds the last value assigned, which is the
    // id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
