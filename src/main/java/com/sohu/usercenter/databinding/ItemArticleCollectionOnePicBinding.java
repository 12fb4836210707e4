/*
 * Holds typed references to the views of the item_article_collection_one_pic layout, whose root is
 * a RelativeLayout. Both inflate overloads delegate to bind. bind runs nine id lookups in a fixed
 * order and returns an instance only if all succeed; otherwise it throws naming the first missing
 * id. One field, itemArticleCollectionOnePicLayout, is not looked up at all but reuses the root,
 * so it and getRoot refer to the same view.
 */
package com.sohu.usercenter.databinding;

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

import com.core.ui.nightmode.widget.ColorImageView;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.nightmode.widget.ColorView;
import com.core.ui.rect.NightImageView;
import com.sohu.usercenter.R;

public final class ItemArticleCollectionOnePicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All public fields except itemArticleCollectionOnePicLayout come from an id lookup under the
   * root and are non-null once an instance exists.
   */
  @NonNull
  public final ColorView itemArticleCollectionOnePicDivider;

  @NonNull
  public final ColorImageView itemArticleCollectionOnePicEditImg;

  @NonNull
  public final LinearLayout itemArticleCollectionOnePicEditLayout;

  /**
   * Kept as a plain View, because bind only checks that the item_article_collection_one_pic_empty
   * id exists.
   */
  @NonNull
  public final View itemArticleCollectionOnePicEmpty;

  @NonNull
  public final NightImageView itemArticleCollectionOnePicImg;

  @NonNull
  public final LinearLayout itemArticleCollectionOnePicImgLayout;

  /**
   * The same object as rootView; bind assigns the cast root here instead of searching for an id.
   */
  @NonNull
  public final RelativeLayout itemArticleCollectionOnePicLayout;

  @NonNull
  public final ColorTextView itemArticleCollectionOnePicTitle;

  @NonNull
  public final TextView itemArticleCollectionPicturesCounts;

  @NonNull
  public final ImageView itemArticleCollectionPlay;

  /**
   * Private, and only bind calls it; rootView and itemArticleCollectionOnePicLayout receive the
   * same RelativeLayout.
   */
  private ItemArticleCollectionOnePicBinding(@NonNull RelativeLayout rootView,
      @NonNull ColorView itemArticleCollectionOnePicDivider,
      @NonNull ColorImageView itemArticleCollectionOnePicEditImg,
      @NonNull LinearLayout itemArticleCollectionOnePicEditLayout,
      @NonNull View itemArticleCollectionOnePicEmpty,
      @NonNull NightImageView itemArticleCollectionOnePicImg,
      @NonNull LinearLayout itemArticleCollectionOnePicImgLayout,
      @NonNull RelativeLayout itemArticleCollectionOnePicLayout,
      @NonNull ColorTextView itemArticleCollectionOnePicTitle,
      @NonNull TextView itemArticleCollectionPicturesCounts,
      @NonNull ImageView itemArticleCollectionPlay) {
    this.rootView = rootView;
    this.itemArticleCollectionOnePicDivider = itemArticleCollectionOnePicDivider;
    this.itemArticleCollectionOnePicEditImg = itemArticleCollectionOnePicEditImg;
    this.itemArticleCollectionOnePicEditLayout = itemArticleCollectionOnePicEditLayout;
    this.itemArticleCollectionOnePicEmpty = itemArticleCollectionOnePicEmpty;
    this.itemArticleCollectionOnePicImg = itemArticleCollectionOnePicImg;
    this.itemArticleCollectionOnePicImgLayout = itemArticleCollectionOnePicImgLayout;
    this.itemArticleCollectionOnePicLayout = itemArticleCollectionOnePicLayout;
    this.itemArticleCollectionOnePicTitle = itemArticleCollectionOnePicTitle;
    this.itemArticleCollectionPicturesCounts = itemArticleCollectionPicturesCounts;
    this.itemArticleCollectionPlay = itemArticleCollectionPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleCollectionOnePicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleCollectionOnePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflated root is returned; a true attachToParent needs a
    // non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.item_article_collection_one_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleCollectionOnePicBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves the id of the first view found missing in
    // this order for the message built after the block.
    missingId: {
      id = R.id.item_article_collection_one_pic_divider;
      ColorView itemArticleCollectionOnePicDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemArticleCollectionOnePicDivider == null) {
        break missingId;
      }

      id = R.id.item_article_collection_one_pic_edit_img;
      ColorImageView itemArticleCollectionOnePicEditImg = ViewBindings.findChildViewById(rootView, id);
      if (itemArticleCollectionOnePicEditImg == null) {
        break missingId;
      }

      id = R.id.item_article_collection_one_pic_edit_layout;
      LinearLayout itemArticleCollectionOnePicEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemArticleCollectionOnePicEditLayout == null) {
        break missingId;
      }

      id = R.id.item_article_collection_one_pic_empty;
      // Only presence is checked here; no narrower view type is required of this child.
      View itemArticleCollectionOnePicEmpty = ViewBindings.findChildViewById(rootView, id);
      if (itemArticleCollectionOnePicEmpty == null) {
        break missingId;
      }

      id = R.id.item_article_collection_one_pic_img;
      NightImageView itemArticleCollectionOnePicImg = ViewBindings.findChildViewById(rootView, id);
      if (itemArticleCollectionOnePicImg == null) {
        break missingId;
      }

      id = R.id.item_article_collection_one_pic_img_layout;
      LinearLayout itemArticleCollectionOnePicImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemArticleCollectionOnePicImgLayout == null) {
        break missingId;
      }

      // No lookup and no change to id, so this step can never lead to the missing-view exception;
      // a root that is not a RelativeLayout throws ClassCastException here, before the title is
      // searched.
      RelativeLayout itemArticleCollectionOnePicLayout = (RelativeLayout) rootView;

      id = R.id.item_article_collection_one_pic_title;
      ColorTextView itemArticleCollectionOnePicTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemArticleCollectionOnePicTitle == null) {
        break missingId;
      }

      id = R.id.item_article_collection_pictures_counts;
      TextView itemArticleCollectionPicturesCounts = ViewBindings.findChildViewById(rootView, id);
      if (itemArticleCollectionPicturesCounts == null) {
        break missingId;
      }

      id = R.id.item_article_collection_play;
      ImageView itemArticleCollectionPlay = ViewBindings.findChildViewById(rootView, id);
      if (itemArticleCollectionPlay == null) {
        break missingId;
      }

      // The root is cast again here, so the first and eighth constructor arguments are the same
      // RelativeLayout.
      return new ItemArticleCollectionOnePicBinding((RelativeLayout) rootView,
          itemArticleCollectionOnePicDivider, itemArticleCollectionOnePicEditImg,
          itemArticleCollectionOnePicEditLayout, itemArticleCollectionOnePicEmpty,
          itemArticleCollectionOnePicImg, itemArticleCollectionOnePicImgLayout,
          itemArticleCollectionOnePicLayout, itemArticleCollectionOnePicTitle,
          itemArticleCollectionPicturesCounts, itemArticleCollectionPlay);
    }
    // For example, if item_article_collection_play were absent, id would still hold
    // R.id.item_article_collection_play after the break, and the message would end with that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
