/*
 * Binds the multi-picture news item: three cover images in a cover container, a picture-count
 * label, a title, a divider and a nested bottom section. inflate builds the view and passes it to
 * bind. bind finds each child in order, wraps the bottom child with
 * ItemNewsCommonBottomBinding.bind, and casts the root. The first missing id stops the sequence
 * with a NullPointerException naming it. picRoot and getRoot() are the same object.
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

import com.core.ui.nightmode.widget.ColorRelativeLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.nightmode.widget.ColorView;
import com.core.ui.rect.NightImageView;
import com.live.common.R;

public final class ItemMorePicBinding implements ViewBinding {
  @NonNull
  private final ColorRelativeLayout root;

  /**
   * A nested binding over the bottom child view, not a plain view. Its members are reached through
   * this object.
   */
  @NonNull
  public final ItemNewsCommonBottomBinding bottom;

  @NonNull
  public final ColorView divider;

  @NonNull
  public final ColorRelativeLayout picRoot;

  @NonNull
  public final TextView multiPicturesCounts;

  @NonNull
  public final NightImageView coverIv1;

  @NonNull
  public final NightImageView coverIv2;

  @NonNull
  public final NightImageView coverIv3;

  @NonNull
  public final LinearLayout coverParent;

  @NonNull
  public final ColorTextView titleTv;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ItemMorePicBinding(@NonNull ColorRelativeLayout rootView,
      @NonNull ItemNewsCommonBottomBinding bottom, @NonNull ColorView divider,
      @NonNull ColorRelativeLayout picRoot, @NonNull TextView multiPicturesCounts,
      @NonNull NightImageView coverIv1, @NonNull NightImageView coverIv2,
      @NonNull NightImageView coverIv3, @NonNull LinearLayout coverParent,
      @NonNull ColorTextView titleTv) {
    this.root = rootView;
    this.bottom = bottom;
    this.divider = divider;
    this.picRoot = picRoot;
    this.multiPicturesCounts = multiPicturesCounts;
    this.coverIv1 = coverIv1;
    this.coverIv2 = coverIv2;
    this.coverIv3 = coverIv3;
    this.coverParent = coverParent;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ColorRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMorePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMorePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind receives the item root. A true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_more_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMorePicBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it below.
    int id;
    // id is reassigned before each search, so a break always leaves it naming the step that
    // failed.
    missingId: {
      id = R.id.item_more_pic_bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // Runs before the divider lookup. Any exception from this nested bind is not caught here, so
      // it propagates unchanged rather than naming one of this item's ids.
      ItemNewsCommonBottomBinding bottomBinding = ItemNewsCommonBottomBinding.bind(bottom);

      id = R.id.item_more_pic_divider;
      ColorView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root itself serves as picRoot, so no lookup or null check is needed.
      ColorRelativeLayout picRoot = (ColorRelativeLayout) rootView;

      id = R.id.multi_pictures_counts;
      TextView multiPicturesCounts = ViewBindings.findChildViewById(rootView, id);
      if (multiPicturesCounts == null) {
        break missingId;
      }

      // The three cover images are each required. If the second is missing, the message names
      // news_cover_iv2 even when the third is also absent.
      id = R.id.news_cover_iv1;
      NightImageView coverIv1 = ViewBindings.findChildViewById(rootView, id);
      if (coverIv1 == null) {
        break missingId;
      }

      id = R.id.news_cover_iv2;
      NightImageView coverIv2 = ViewBindings.findChildViewById(rootView, id);
      if (coverIv2 == null) {
        break missingId;
      }

      id = R.id.news_cover_iv3;
      NightImageView coverIv3 = ViewBindings.findChildViewById(rootView, id);
      if (coverIv3 == null) {
        break missingId;
      }

      id = R.id.news_cover_parent;
      LinearLayout coverParent = ViewBindings.findChildViewById(rootView, id);
      if (coverParent == null) {
        break missingId;
      }

      id = R.id.news_title_tv;
      ColorTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView must be a ColorRelativeLayout, or the casts here and above throw
      // ClassCastException.
      return new ItemMorePicBinding((ColorRelativeLayout) rootView, bottomBinding, divider,
          picRoot, multiPicturesCounts, coverIv1, coverIv2, coverIv3, coverParent, titleTv);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
