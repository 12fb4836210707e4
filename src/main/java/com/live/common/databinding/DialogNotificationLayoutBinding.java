/*
 * Wraps the view tree of the dialog_notification_layout layout: a LinearLayout root plus title and
 * content TextViews. inflate creates the tree and passes the root to bind. bind looks up only the
 * two TextViews by id and exposes the root twice, through getRoot and through bannerContainer. A
 * missing TextView leads to a NullPointerException naming the first absent id.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.common.R;

public final class DialogNotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: it is the root itself, so bannerContainer and getRoot return the same
   * object.
   */
  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final TextView bannerContent;

  @NonNull
  public final TextView bannerTitle;

  private DialogNotificationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bannerContainer, @NonNull TextView bannerContent,
      @NonNull TextView bannerTitle) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bannerContent = bannerContent;
    this.bannerTitle = bannerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams until a caller adds it to a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so inflate returns the root that bind expects. Requesting
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Taken from the root before any lookup, so it can never be the reported missing view. A
      // root that is not a LinearLayout throws a ClassCastException here, before either TextView
      // is checked.
      LinearLayout bannerContainer = (LinearLayout) rootView;

      // Content is checked before title, so with both absent the message names
      // news_banner_content.
      id = R.id.news_banner_content;
      TextView bannerContent = ViewBindings.findChildViewById(rootView, id);
      if (bannerContent == null) {
        break missingId;
      }

      id = R.id.news_banner_title;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      return new DialogNotificationLayoutBinding((LinearLayout) rootView, bannerContainer,
          bannerContent, bannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
