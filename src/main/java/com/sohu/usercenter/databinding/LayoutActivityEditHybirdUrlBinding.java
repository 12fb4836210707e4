/*
 * Wraps the layout_activity_edit_hybird_url screen: three text fields for an action, a token and a
 * URL, and two buttons. The inflate overloads create the tree and pass it to bind. bind finds the
 * five children by id in a fixed order and stops at the first that is missing, throwing a
 * NullPointerException that names its resource. The root is used as a plain LinearLayout and is
 * exposed through getRoot.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.usercenter.R;

public final class LayoutActivityEditHybirdUrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnJump;

  @NonNull
  public final Button btnJumpAction;

  @NonNull
  public final EditText etEditAction;

  @NonNull
  public final EditText etEditUmToken;

  @NonNull
  public final EditText etEditUrl;

  private LayoutActivityEditHybirdUrlBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnJump, @NonNull Button btnJumpAction, @NonNull EditText etEditAction,
      @NonNull EditText etEditUmToken, @NonNull EditText etEditUrl) {
    this.rootView = rootView;
    this.btnJump = btnJump;
    this.btnJumpAction = btnJumpAction;
    this.etEditAction = etEditAction;
    this.etEditUmToken = etEditUmToken;
    this.etEditUrl = etEditUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityEditHybirdUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityEditHybirdUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size layout params, and adding the view is left to the
    // attachToParent branch. Passing true with a null parent reaches addView on null.
    View root = inflater.inflate(R.layout.layout_activity_edit_hybird_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityEditHybirdUrlBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The order below decides which id a broken layout reports. If btn_jump and btn_jump_action
    // exist but et_edit_action does not, the loop breaks with id set to the et_edit_action id, and
    // the two later fields are never looked up.
    missingId: {
      id = R.id.btn_jump;
      Button btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.btn_jump_action;
      Button btnJumpAction = ViewBindings.findChildViewById(rootView, id);
      if (btnJumpAction == null) {
        break missingId;
      }

      id = R.id.et_edit_action;
      EditText etEditAction = ViewBindings.findChildViewById(rootView, id);
      if (etEditAction == null) {
        break missingId;
      }

      id = R.id.et_edit_um_token;
      EditText etEditUmToken = ViewBindings.findChildViewById(rootView, id);
      if (etEditUmToken == null) {
        break missingId;
      }

      id = R.id.et_edit_url;
      EditText etEditUrl = ViewBindings.findChildViewById(rootView, id);
      if (etEditUrl == null) {
        break missingId;
      }

      // All five children are non-null by this point, which matches the @NonNull fields. A root
      // that is not a LinearLayout fails here with ClassCastException.
      return new LayoutActivityEditHybirdUrlBinding((LinearLayout) rootView, btnJump, btnJumpAction,
          etEditAction, etEditUmToken, etEditUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
