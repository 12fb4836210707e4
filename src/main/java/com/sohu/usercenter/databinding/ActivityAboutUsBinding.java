/*
 * Binds the about-us screen's layout to typed fields. inflate builds the layout and passes its
 * root to bind. bind looks up each required child by id in a fixed order and wraps the included
 * header in its own HeaderBinding. It stops at the first child it cannot find and throws
 * NullPointerException naming that id's resource. On success every field is non-null, and the root
 * is cast to ConstraintLayout.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.rect.NightImageView;
import com.live.common.databinding.HeaderBinding;
import com.sohu.usercenter.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBinding accountSecurityHeader;

  @NonNull
  public final NightImageView icon;

  @NonNull
  public final ColorTextView name;

  @NonNull
  public final ColorTextView privacy;

  @NonNull
  public final ColorTextView privacyTv1;

  @NonNull
  public final ColorTextView privacyTv2;

  @NonNull
  public final ColorTextView privacyTv3;

  @NonNull
  public final ColorTextView service;

  @NonNull
  public final ColorTextView suvLabel;

  @NonNull
  public final ColorTextView version;

  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBinding accountSecurityHeader, @NonNull NightImageView icon,
      @NonNull ColorTextView name, @NonNull ColorTextView privacy,
      @NonNull ColorTextView privacyTv1, @NonNull ColorTextView privacyTv2,
      @NonNull ColorTextView privacyTv3, @NonNull ColorTextView service,
      @NonNull ColorTextView suvLabel, @NonNull ColorTextView version) {
    this.rootView = rootView;
    this.accountSecurityHeader = accountSecurityHeader;
    this.icon = icon;
    this.name = name;
    this.privacy = privacy;
    this.privacyTv1 = privacyTv1;
    this.privacyTv2 = privacyTv2;
    this.privacyTv3 = privacyTv3;
    this.service = service;
    this.suvLabel = suvLabel;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so that inflate returns the layout root itself, which bind
    // needs; attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Any break leaves this block and skips the return, falling through to the error path with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.account_security_header_layout;
      // The include is found as a plain View and then handed to HeaderBinding.bind, which resolves
      // the header's own children.
      View accountSecurityHeader = ViewBindings.findChildViewById(rootView, id);
      if (accountSecurityHeader == null) {
        break missingId;
      }
      HeaderBinding binding_accountSecurityHeader = HeaderBinding.bind(accountSecurityHeader);

      id = R.id.icon;
      NightImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      ColorTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.privacy;
      ColorTextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.privacy_tv1;
      ColorTextView privacyTv1 = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv1 == null) {
        break missingId;
      }

      id = R.id.privacy_tv2;
      ColorTextView privacyTv2 = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv2 == null) {
        break missingId;
      }

      id = R.id.privacy_tv3;
      ColorTextView privacyTv3 = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv3 == null) {
        break missingId;
      }

      id = R.id.service;
      ColorTextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.suvLabel;
      ColorTextView suvLabel = ViewBindings.findChildViewById(rootView, id);
      if (suvLabel == null) {
        break missingId;
      }

      id = R.id.version;
      ColorTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, binding_accountSecurityHeader,
          icon, name, privacy, privacyTv1, privacyTv2, privacyTv3, service, suvLabel, version);
    }
    // If, say, icon is missing, id is still R.id.icon here, so the message names that resource;
    // views checked later are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
