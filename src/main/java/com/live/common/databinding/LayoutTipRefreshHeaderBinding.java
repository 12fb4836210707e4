/*
 * Wraps the tip refresh header layout so callers reach its holder, image, text and tip views as
 * typed fields instead of repeated lookups. Both inflate overloads end in bind, which finds the
 * four child views by id and either builds the binding or throws, naming the first id it could not
 * find.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.common.R;

public final class LayoutTipRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout refreshHeaderHolder;

  @NonNull
  public final ImageView refreshHeaderImage;

  @NonNull
  public final TextView refreshHeaderText;

  @NonNull
  public final TextView refreshHeaderTip;

  private LayoutTipRefreshHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutRefreshHeaderHolder, @NonNull ImageView layoutRefreshHeaderImage,
      @NonNull TextView layoutRefreshHeaderText, @NonNull TextView layoutRefreshHeaderTip) {
    this.root = rootView;
    this.refreshHeaderHolder = layoutRefreshHeaderHolder;
    this.refreshHeaderImage = layoutRefreshHeaderImage;
    this.refreshHeaderText = layoutRefreshHeaderText;
    this.refreshHeaderTip = layoutRefreshHeaderTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTipRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTipRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // waits for the explicit addView below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_tip_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTipRefreshHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the throw while id still holds the id being searched. For
    // example, a missing image view leaves id at R.id.layout_refresh_header_image, and the text
    // and tip lookups are skipped.
    missingId: {
      id = R.id.layout_refresh_header_holder;
      LinearLayout refreshHeaderHolder = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeaderHolder == null) {
        break missingId;
      }

      id = R.id.layout_refresh_header_image;
      ImageView refreshHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeaderImage == null) {
        break missingId;
      }

      id = R.id.layout_refresh_header_text;
      TextView refreshHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeaderText == null) {
        break missingId;
      }

      id = R.id.layout_refresh_header_tip;
      TextView refreshHeaderTip = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeaderTip == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the inflated root must be a RelativeLayout, or
      // the cast throws ClassCastException.
      return new LayoutTipRefreshHeaderBinding((RelativeLayout) rootView, refreshHeaderHolder,
          refreshHeaderImage, refreshHeaderText, refreshHeaderTip);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception
    // message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
