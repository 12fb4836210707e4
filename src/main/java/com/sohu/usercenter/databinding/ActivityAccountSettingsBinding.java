/*
 * Binds the account-settings layout, which holds one settings-row include and a
 * permanent-cancellation row with its text. inflate builds the layout and passes it to bind. bind
 * resolves the include first, then the row layout and then its text, and throws
 * NullPointerException naming the first id it cannot find. The root must be a LinearLayout.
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

import com.core.ui.nightmode.widget.ColorRelativeLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.sohu.usercenter.R;

public final class ActivityAccountSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UcSettingsItemBinding accountHasLoginLayout;

  @NonNull
  public final ColorRelativeLayout cancellationForeverLayout;

  @NonNull
  public final ColorTextView cancellationForeverText;

  private ActivityAccountSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull UcSettingsItemBinding accountHasLoginLayout,
      @NonNull ColorRelativeLayout cancellationForeverLayout,
      @NonNull ColorTextView cancellationForeverText) {
    this.rootView = rootView;
    this.accountHasLoginLayout = accountHasLoginLayout;
    this.cancellationForeverLayout = cancellationForeverLayout;
    this.cancellationForeverText = cancellationForeverText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the layout root; attaching to parent happens on the
    // next line when requested.
    View root = inflater.inflate(R.layout.activity_account_settings, parent, false);
    if (attachToParent) {
      // parent must not be null here, otherwise this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Each failed lookup breaks to the error path with id holding that lookup's resource id.
    missingId: {
      id = R.id.account_has_login_layout;
      View accountHasLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountHasLoginLayout == null) {
        break missingId;
      }
      // The include is resolved as a plain View first and then bound so that its inner children
      // are found too.
      UcSettingsItemBinding binding_accountHasLoginLayout = UcSettingsItemBinding.bind(accountHasLoginLayout);

      id = R.id.rl_cancellation_forever;
      ColorRelativeLayout cancellationForeverLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancellationForeverLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancellation_forever;
      ColorTextView cancellationForeverText = ViewBindings.findChildViewById(rootView, id);
      if (cancellationForeverText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityAccountSettingsBinding((LinearLayout) rootView,
          binding_accountHasLoginLayout, cancellationForeverLayout, cancellationForeverText);
    }
    // If only the cancellation text is absent, id is R.id.tv_cancellation_forever and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
