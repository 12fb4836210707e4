/*
 * Holds typed references to the children of the dialog_written_off_layout layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind, and callers holding an already inflated root
 * can call bind directly. bind looks up each child by id and builds the holder only when all five
 * are found. Otherwise it throws rather than returning a partly filled object, so every public
 * field is non-null once an instance exists.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.sohu.usercenter.R;

public final class DialogWrittenOffLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object that was handed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColorLinerLayout bkg;

  @NonNull
  public final LinearLayout dialogWrittenOffBtnContainer;

  @NonNull
  public final ColorTextView dialogWrittenOffCancel;

  @NonNull
  public final ColorTextView dialogWrittenOffEnsure;

  @NonNull
  public final ColorTextView dialogWrittenOffTxt;

  /**
   * Private, and only bind calls it, after all five lookups have succeeded.
   */
  private DialogWrittenOffLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ColorLinerLayout bkg, @NonNull LinearLayout dialogWrittenOffBtnContainer,
      @NonNull ColorTextView dialogWrittenOffCancel, @NonNull ColorTextView dialogWrittenOffEnsure,
      @NonNull ColorTextView dialogWrittenOffTxt) {
    this.rootView = rootView;
    this.bkg = bkg;
    this.dialogWrittenOffBtnContainer = dialogWrittenOffBtnContainer;
    this.dialogWrittenOffCancel = dialogWrittenOffCancel;
    this.dialogWrittenOffEnsure = dialogWrittenOffEnsure;
    this.dialogWrittenOffTxt = dialogWrittenOffTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWrittenOffLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater gives the root no layout params from a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWrittenOffLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root itself; parent,
    // when given, only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_written_off_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWrittenOffLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so when a break leaves this block, id names
    // the first child found missing in this order: bkg, button container, cancel, ensure, text.
    missingId: {
      id = R.id.bkg;
      ColorLinerLayout bkg = ViewBindings.findChildViewById(rootView, id);
      if (bkg == null) {
        break missingId;
      }

      id = R.id.dialog_written_off_btn_container;
      LinearLayout dialogWrittenOffBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogWrittenOffBtnContainer == null) {
        break missingId;
      }

      id = R.id.dialog_written_off_cancel;
      ColorTextView dialogWrittenOffCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogWrittenOffCancel == null) {
        break missingId;
      }

      id = R.id.dialog_written_off_ensure;
      ColorTextView dialogWrittenOffEnsure = ViewBindings.findChildViewById(rootView, id);
      if (dialogWrittenOffEnsure == null) {
        break missingId;
      }

      id = R.id.dialog_written_off_txt;
      ColorTextView dialogWrittenOffTxt = ViewBindings.findChildViewById(rootView, id);
      if (dialogWrittenOffTxt == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new DialogWrittenOffLayoutBinding((RelativeLayout) rootView, bkg,
          dialogWrittenOffBtnContainer, dialogWrittenOffCancel, dialogWrittenOffEnsure,
          dialogWrittenOffTxt);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
