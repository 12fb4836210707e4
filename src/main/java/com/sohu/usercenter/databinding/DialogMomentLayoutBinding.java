/*
 * Binds the dialog_moment_layout tree, a LinearLayout root with two TextViews, to the fields
 * buttonCancel and buttonConfirm. inflate builds the tree, and bind looks up both views. It throws
 * NullPointerException naming the first id it could not find.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.usercenter.R;

public final class DialogMomentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonConfirm;

  private DialogMomentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonCancel, @NonNull TextView buttonConfirm) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMomentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMomentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_moment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMomentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from the ids: buttonCancel is resolved from R.id.cancel and
      // buttonConfirm from R.id.confirm, so those ids are what the layout must carry.
      id = R.id.cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the cast requires a LinearLayout root.
      return new DialogMomentLayoutBinding((LinearLayout) rootView, buttonCancel, buttonConfirm);
    }
    // Converts the int id captured at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
