/*
 * Wraps the item_article_collection_only_title layout so callers reach its divider, edit image,
 * edit layout, container and title through typed fields instead of repeated id lookups. Both
 * inflate overloads build the view tree and pass it to bind. bind resolves each child by id in a
 * fixed order and then calls the private constructor, and it can also be used on a view that is
 * already inflated. The root must be a ColorRelativeLayout, and the first required child that
 * cannot be found ends bind with a NullPointerException naming its id.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorImageView;
import com.core.ui.nightmode.widget.ColorRelativeLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.nightmode.widget.ColorView;
import com.sohu.usercenter.R;

public final class ItemArticleCollectionOnlyTitleBinding implements ViewBinding {
  @NonNull
  private final ColorRelativeLayout rootView;

  @NonNull
  public final ColorView divider;

  @NonNull
  public final ColorImageView editImg;

  @NonNull
  public final LinearLayout editLayout;

  /**
   * This is the same object as rootView, because bind casts the root itself into this field
   * instead of finding a child.
   */
  @NonNull
  public final ColorRelativeLayout itemArticleCollectionOnlyTitleContainer;

  @NonNull
  public final ColorTextView title;

  private ItemArticleCollectionOnlyTitleBinding(@NonNull ColorRelativeLayout rootView,
      @NonNull ColorView divider, @NonNull ColorImageView editImg,
      @NonNull LinearLayout editLayout,
      @NonNull ColorRelativeLayout itemArticleCollectionOnlyTitleContainer,
      @NonNull ColorTextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.editImg = editImg;
    this.editLayout = editLayout;
    this.itemArticleCollectionOnlyTitleContainer = itemArticleCollectionOnlyTitleContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ColorRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleCollectionOnlyTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleCollectionOnlyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach forced to false so the inflater can build layout params
    // without adding the view, and bind always gets the layout's own root. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_article_collection_only_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleCollectionOnlyTitleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The first null jumps out of this block, so only the first missing id is reported. For
    // example, if the divider is present but the edit image is not, id still holds the edit_img id
    // and the message names it.
    missingId: {
      id = R.id.item_article_collection_only_title_divider;
      ColorView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_article_collection_only_title_edit_img;
      ColorImageView editImg = ViewBindings.findChildViewById(rootView, id);
      if (editImg == null) {
        break missingId;
      }

      id = R.id.item_article_collection_only_title_edit_layout;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      // No lookup happens here and id is not updated. A root of another type fails with
      // ClassCastException instead of the missing-view message.
      ColorRelativeLayout itemArticleCollectionOnlyTitleContainer = (ColorRelativeLayout) rootView;

      id = R.id.item_article_collection_only_title_title;
      ColorTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemArticleCollectionOnlyTitleBinding((ColorRelativeLayout) rootView, divider,
          editImg, editLayout, itemArticleCollectionOnlyTitleContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
