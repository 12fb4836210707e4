/*
 * Wraps the view tree of the dialog_privacy_tip layout: a RelativeLayout root holding two
 * LinearLayouts and five TextViews. Both inflate overloads end in bind. bind resolves the seven
 * children by id in a fixed order and returns the wrapper only when every one is present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first id that came
 * back null. All fields are final and point at the views in the inflated tree.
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

public final class DialogPrivacyTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by R.id.bkg.
   */
  @NonNull
  public final LinearLayout background;

  /**
   * Bound to R.id.dialog_next_txt, a different view from nextButton, which comes from
   * R.id.dialog_privacy_next.
   */
  @NonNull
  public final TextView nextText;

  /**
   * Looked up by R.id.dialog_privacy_btn_container and typed as LinearLayout.
   */
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView ensureText;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final TextView privacyText;

  private DialogPrivacyTipBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout background, @NonNull TextView nextText,
      @NonNull LinearLayout buttonContainer, @NonNull TextView cancelText,
      @NonNull TextView ensureText, @NonNull TextView nextButton, @NonNull TextView privacyText) {
    this.rootView = rootView;
    this.background = background;
    this.nextText = nextText;
    this.buttonContainer = buttonContainer;
    this.cancelText = cancelText;
    this.ensureText = ensureText;
    this.nextButton = nextButton;
    this.privacyText = privacyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyTipBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root's layout_ attributes wait until
    // it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind rather than the parent.
    // The parent must be non-null if attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_privacy_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyTipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Seven lookups run in this order. If dialog_privacy_cancel and dialog_privacy_txt are both
      // absent, the message names dialog_privacy_cancel, the earlier one.
      id = R.id.bkg;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.dialog_next_txt;
      TextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.dialog_privacy_btn_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.dialog_privacy_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.dialog_privacy_ensure;
      TextView ensureText = ViewBindings.findChildViewById(rootView, id);
      if (ensureText == null) {
        break missingId;
      }

      id = R.id.dialog_privacy_next;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.dialog_privacy_txt;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      // The root is cast only after all seven children were found, so a root of another type gives
      // a ClassCastException, not the missing-view error.
      return new DialogPrivacyTipBinding((RelativeLayout) rootView, background, nextText,
          buttonContainer, cancelText, ensureText, nextButton, privacyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
