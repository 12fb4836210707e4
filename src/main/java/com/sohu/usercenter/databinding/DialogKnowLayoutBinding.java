/*
 * Binds the dialog_know_layout tree to typed fields: a RelativeLayout root holding a
 * ColorLinerLayout and two ColorTextViews. inflate creates the tree and passes it to bind. bind
 * resolves bkg, dialog_know_next and dialog_know_txt in that order and builds the binding only if
 * all three exist.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.sohu.usercenter.R;

public final class DialogKnowLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColorLinerLayout bkg;

  @NonNull
  public final ColorTextView dialogKnowNext;

  @NonNull
  public final ColorTextView dialogKnowTxt;

  /**
   * Private, so bind is the only creator; callers get instances through inflate or bind.
   */
  private DialogKnowLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ColorLinerLayout bkg,
      @NonNull ColorTextView dialogKnowNext, @NonNull ColorTextView dialogKnowTxt) {
    this.rootView = rootView;
    this.bkg = bkg;
    this.dialogKnowNext = dialogKnowNext;
    this.dialogKnowTxt = dialogKnowTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKnowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKnowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach. Attaching is done by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_know_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKnowLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failing lookup breaks out with id still holding that lookup's id. For example, if bkg
    // and dialog_know_next are found but dialog_know_txt is not, the message names
    // dialog_know_txt.
    missingId: {
      id = R.id.bkg;
      ColorLinerLayout bkg = ViewBindings.findChildViewById(rootView, id);
      if (bkg == null) {
        break missingId;
      }

      id = R.id.dialog_know_next;
      ColorTextView dialogKnowNext = ViewBindings.findChildViewById(rootView, id);
      if (dialogKnowNext == null) {
        break missingId;
      }

      id = R.id.dialog_know_txt;
      ColorTextView dialogKnowTxt = ViewBindings.findChildViewById(rootView, id);
      if (dialogKnowTxt == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or it throws ClassCastException.
      return new DialogKnowLayoutBinding((RelativeLayout) rootView, bkg, dialogKnowNext,
          dialogKnowTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
