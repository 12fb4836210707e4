/*
 * Wraps the view tree of the dialog_network_tip layout: a RelativeLayout root holding one
 * TextView. inflate builds the tree, optionally adds it to a parent, and calls bind. bind either
 * finds the TextView by id and returns the wrapper or throws a NullPointerException naming that
 * id.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.common.R;

public final class DialogNetworkTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView netButton;

  private DialogNetworkTipBinding(@NonNull RelativeLayout rootView, @NonNull TextView netButton) {
    this.rootView = rootView;
    this.netButton = netButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetworkTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are built from the root's layout_ attributes until a caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetworkTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root, which bind requires.
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_network_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetworkTipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // This is the single required child, so a failed lookup always reports dialog_net_btn.
      id = R.id.dialog_net_btn;
      TextView netButton = ViewBindings.findChildViewById(rootView, id);
      if (netButton == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after the child was found, so a root of another type
      // fails with a ClassCastException, not the missing-view error.
      return new DialogNetworkTipBinding((RelativeLayout) rootView, netButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
