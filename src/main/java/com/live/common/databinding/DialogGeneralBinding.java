/*
 * Wraps the view tree of the dialog_general layout: a RelativeLayout root with title, content,
 * cancel and confirm TextViews plus a LinearLayout, held in final fields. The inflate overloads
 * inflate the layout, optionally add it to a parent, and pass the root to bind. bind resolves
 * every child by id under that root in a fixed order and returns a wrapper only when all five
 * exist. Otherwise it throws a NullPointerException carrying the resource name of the first id
 * that was missing.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.common.R;

public final class DialogGeneralBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView content;

  /**
   * Looked up by R.id.dialog_nomoney_content. It is the only child held as a LinearLayout rather
   * than a TextView, so code reaching it needs no cast.
   */
  @NonNull
  public final LinearLayout noMoneyContent;

  @NonNull
  public final TextView title;

  private DialogGeneralBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton, @NonNull TextView content,
      @NonNull LinearLayout noMoneyContent, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.content = content;
    this.noMoneyContent = noMoneyContent;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a ViewGroup until a caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here. Adding happens by hand below so
    // that bind always gets the inflated root, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGeneralBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order. If the cancel id and the title id are both absent, the message
      // names dialog_cancel_btn_tv, the first one tried.
      id = R.id.dialog_cancel_btn_tv;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_btn_tv;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dialog_nomoney_content;
      LinearLayout noMoneyContent = ViewBindings.findChildViewById(rootView, id);
      if (noMoneyContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all five children were found, so a root that is not a
      // RelativeLayout surfaces as a ClassCastException, not the missing-view error.
      return new DialogGeneralBinding((RelativeLayout) rootView, cancelButton, confirmButton,
          content, noMoneyContent, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
