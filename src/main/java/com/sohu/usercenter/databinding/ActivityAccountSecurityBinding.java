/*
 * Binds the account-security layout, which has a header include and one settings-row include.
 * inflate builds the layout and passes it to bind. bind finds each include by id and wraps it in
 * its own binding, throwing NullPointerException with the resource name of the first id not found.
 * The root must be a LinearLayout.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.common.databinding.HeaderBinding;
import com.sohu.usercenter.R;

public final class ActivityAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBinding accountSecurityHeader;

  /**
   * A whole settings row reached through its own binding rather than a single view.
   */
  @NonNull
  public final UcSettingsItemBinding accountSecurityWrittenOff;

  private ActivityAccountSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderBinding accountSecurityHeader,
      @NonNull UcSettingsItemBinding accountSecurityWrittenOff) {
    this.rootView = rootView;
    this.accountSecurityHeader = accountSecurityHeader;
    this.accountSecurityWrittenOff = accountSecurityWrittenOff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // A break here skips the return, and id keeps the value of the lookup that failed.
    missingId: {
      id = R.id.account_security_header_layout;
      View accountSecurityHeader = ViewBindings.findChildViewById(rootView, id);
      if (accountSecurityHeader == null) {
        break missingId;
      }
      HeaderBinding binding_accountSecurityHeader = HeaderBinding.bind(accountSecurityHeader);

      id = R.id.account_security_written_off;
      View accountSecurityWrittenOff = ViewBindings.findChildViewById(rootView, id);
      if (accountSecurityWrittenOff == null) {
        break missingId;
      }
      // The row include is bound only after the header lookup succeeds, so a missing header is
      // reported first.
      UcSettingsItemBinding binding_accountSecurityWrittenOff = UcSettingsItemBinding.bind(accountSecurityWrittenOff);

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityAccountSecurityBinding((LinearLayout) rootView,
          binding_accountSecurityHeader, binding_accountSecurityWrittenOff);
    }
    // Turns the failed id into its resource name, for example the written-off row's id if only
    // that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
