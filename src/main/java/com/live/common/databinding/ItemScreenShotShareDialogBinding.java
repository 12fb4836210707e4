/*
 * Holds typed references to the views of the item_screen_shot_share_dialog layout, so callers do
 * not need repeated findViewById calls. Each inflate overload creates the layout's root detached,
 * optionally adds it to a parent, then hands it to bind. bind looks up each required child by id
 * and builds the binding only when all of them are present. Otherwise it fails at once with a
 * NullPointerException naming the first missing id, so a layout that loses or renames a view
 * breaks here rather than later at use.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.live.common.R;

public final class ItemScreenShotShareDialogBinding implements ViewBinding {
  @NonNull
  private final ColorLinerLayout rootView;

  @NonNull
  public final ColorTextView btnShareCancel;

  @NonNull
  public final ColorLinerLayout feedback;

  @NonNull
  public final ImageView ivScreenShotSmall;

  @NonNull
  public final ColorLinerLayout sharePopFriendCircle;

  @NonNull
  public final ColorLinerLayout sharePopQq;

  @NonNull
  public final ColorLinerLayout sharePopQqZone;

  @NonNull
  public final ColorLinerLayout sharePopWechat;

  @NonNull
  public final ImageView show;

  /**
   * Only bind calls this, after every lookup has succeeded, so each public field is non-null for
   * the binding's whole life.
   */
  private ItemScreenShotShareDialogBinding(@NonNull ColorLinerLayout rootView,
      @NonNull ColorTextView btnShareCancel, @NonNull ColorLinerLayout feedback,
      @NonNull ImageView ivScreenShotSmall, @NonNull ColorLinerLayout sharePopFriendCircle,
      @NonNull ColorLinerLayout sharePopQq, @NonNull ColorLinerLayout sharePopQqZone,
      @NonNull ColorLinerLayout sharePopWechat, @NonNull ImageView show) {
    this.rootView = rootView;
    this.btnShareCancel = btnShareCancel;
    this.feedback = feedback;
    this.ivScreenShotSmall = ivScreenShotSmall;
    this.sharePopFriendCircle = sharePopFriendCircle;
    this.sharePopQq = sharePopQq;
    this.sharePopQqZone = sharePopQqZone;
    this.sharePopWechat = sharePopWechat;
    this.show = show;
  }

  @Override
  @NonNull
  public ColorLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScreenShotShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root has no container, so the layout parameters declared on the XML
    // root are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScreenShotShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed to false so that inflate returns the layout's own root rather
    // than parent, while parent still supplies layout parameters. Adding the view by hand
    // afterward keeps root pointing at the layout root. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.item_screen_shot_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreenShotShareDialogBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the view that was not
    // found. Reaching the return means all eight children were found.
    missingId: {
      id = R.id.btn_share_cancel;
      ColorTextView btnShareCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnShareCancel == null) {
        break missingId;
      }

      id = R.id.feedback;
      ColorLinerLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.iv_screen_shot_small;
      ImageView ivScreenShotSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenShotSmall == null) {
        break missingId;
      }

      id = R.id.share_pop_friend_circle;
      ColorLinerLayout sharePopFriendCircle = ViewBindings.findChildViewById(rootView, id);
      if (sharePopFriendCircle == null) {
        break missingId;
      }

      id = R.id.share_pop_qq;
      ColorLinerLayout sharePopQq = ViewBindings.findChildViewById(rootView, id);
      if (sharePopQq == null) {
        break missingId;
      }

      id = R.id.share_pop_qq_zone;
      ColorLinerLayout sharePopQqZone = ViewBindings.findChildViewById(rootView, id);
      if (sharePopQqZone == null) {
        break missingId;
      }

      id = R.id.share_pop_wechat;
      ColorLinerLayout sharePopWechat = ViewBindings.findChildViewById(rootView, id);
      if (sharePopWechat == null) {
        break missingId;
      }

      id = R.id.show;
      ImageView show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ColorLinerLayout, for
      // example a root from another layout.
      return new ItemScreenShotShareDialogBinding((ColorLinerLayout) rootView, btnShareCancel,
          feedback, ivScreenShotSmall, sharePopFriendCircle, sharePopQq, sharePopQqZone,
          sharePopWechat, show);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
