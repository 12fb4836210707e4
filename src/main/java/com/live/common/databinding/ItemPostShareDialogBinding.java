/*
 * Binds the item_post_share_dialog layout to typed fields. Its root is a ColorRelativeLayout
 * holding a cancel button, an image, a scroll view and five ColorLinerLayout entries. The inflate
 * overloads build the tree and delegate to bind, which checks eight child IDs in a fixed order and
 * throws a NullPointerException naming the first missing one. shareBg is taken from the root
 * rather than searched, so it and getRoot are the same view. The object only exposes these
 * references.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.core.ui.nightmode.widget.ColorRelativeLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.live.common.R;

public final class ItemPostShareDialogBinding implements ViewBinding {
  @NonNull
  private final ColorRelativeLayout rootView;

  @NonNull
  public final ColorTextView btnShareCancel;

  /**
   * Same object as rootView, assigned from the root in bind.
   */
  @NonNull
  public final ColorRelativeLayout shareBg;

  @NonNull
  public final ColorLinerLayout sharePopFriendCircle;

  @NonNull
  public final ColorLinerLayout sharePopQq;

  @NonNull
  public final ColorLinerLayout sharePopQqZone;

  @NonNull
  public final ColorLinerLayout sharePopWechat;

  @NonNull
  public final ImageView sharePostPic;

  @NonNull
  public final ColorLinerLayout shareSavePic;

  @NonNull
  public final ScrollView shareSc;

  private ItemPostShareDialogBinding(@NonNull ColorRelativeLayout rootView,
      @NonNull ColorTextView btnShareCancel, @NonNull ColorRelativeLayout shareBg,
      @NonNull ColorLinerLayout sharePopFriendCircle, @NonNull ColorLinerLayout sharePopQq,
      @NonNull ColorLinerLayout sharePopQqZone, @NonNull ColorLinerLayout sharePopWechat,
      @NonNull ImageView sharePostPic, @NonNull ColorLinerLayout shareSavePic,
      @NonNull ScrollView shareSc) {
    this.rootView = rootView;
    this.btnShareCancel = btnShareCancel;
    this.shareBg = shareBg;
    this.sharePopFriendCircle = sharePopFriendCircle;
    this.sharePopQq = sharePopQq;
    this.sharePopQqZone = sharePopQqZone;
    this.sharePopWechat = sharePopWechat;
    this.sharePostPic = sharePostPic;
    this.shareSavePic = shareSavePic;
    this.shareSc = shareSc;
  }

  @Override
  @NonNull
  public ColorRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the addView below does the attaching and needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_post_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostShareDialogBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that could not be found.
    int id;
    // id is set before every lookup, so a break leaves it pointing at the view that was missing.
    // With all eight present, the block returns and the throw below is never reached. If, say,
    // only share_sc is missing, the seven earlier views are found and the message names share_sc.
    missingId: {
      id = R.id.btn_share_cancel;
      // findChildViewById searches the descendants of rootView but not rootView itself, so the
      // root-level shareBg is taken by cast instead.
      ColorTextView btnShareCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnShareCancel == null) {
        break missingId;
      }

      // Taken from the root without lookup; a root of another class throws ClassCastException
      // here, before any later child is searched.
      ColorRelativeLayout shareBg = (ColorRelativeLayout) rootView;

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

      id = R.id.share_post_pic;
      ImageView sharePostPic = ViewBindings.findChildViewById(rootView, id);
      if (sharePostPic == null) {
        break missingId;
      }

      id = R.id.share_save_pic;
      ColorLinerLayout shareSavePic = ViewBindings.findChildViewById(rootView, id);
      if (shareSavePic == null) {
        break missingId;
      }

      id = R.id.share_sc;
      ScrollView shareSc = ViewBindings.findChildViewById(rootView, id);
      if (shareSc == null) {
        break missingId;
      }

      return new ItemPostShareDialogBinding((ColorRelativeLayout) rootView, btnShareCancel,
          shareBg, sharePopFriendCircle, sharePopQq, sharePopQqZone, sharePopWechat,
          sharePostPic, shareSavePic, shareSc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
