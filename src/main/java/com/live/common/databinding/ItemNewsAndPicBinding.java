/*
 * Binds the single-picture news item: a cover image, a title, a divider and a nested bottom
 * section, under a ColorRelativeLayout root. inflate builds the view and passes it to bind. bind
 * resolves the children in order and wraps the bottom child with ItemNewsCommonBottomBinding.bind.
 * The first missing id ends the sequence with a NullPointerException that names it. picRoot and
 * getRoot() refer to the same root.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorRelativeLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.nightmode.widget.ColorView;
import com.core.ui.rect.NightImageView;
import com.live.common.R;

public final class ItemNewsAndPicBinding implements ViewBinding {
  @NonNull
  private final ColorRelativeLayout root;

  /**
   * A nested binding wrapping the bottom child, built in bind from the view found under
   * item_news_and_pic_bottom.
   */
  @NonNull
  public final ItemNewsCommonBottomBinding bottom;

  @NonNull
  public final ColorRelativeLayout picRoot;

  @NonNull
  public final ColorView divider;

  @NonNull
  public final NightImageView coverIv;

  @NonNull
  public final ColorTextView titleTv;

  private ItemNewsAndPicBinding(@NonNull ColorRelativeLayout rootView,
      @NonNull ItemNewsCommonBottomBinding bottom, @NonNull ColorRelativeLayout picRoot,
      @NonNull ColorView divider, @NonNull NightImageView coverIv, @NonNull ColorTextView titleTv) {
    this.root = rootView;
    this.bottom = bottom;
    this.picRoot = picRoot;
    this.divider = divider;
    this.coverIv = coverIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ColorRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNewsAndPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsAndPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the item root is returned. Attaching happens below and only works with a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_news_and_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsAndPicBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it below.
    int id;
    // Order is bottom, divider, cover, title. The first null in that order decides which id the
    // exception reports.
    missingId: {
      id = R.id.item_news_and_pic_bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // Not guarded here, so a failure inside this nested bind propagates directly instead of
      // reaching the throw below.
      ItemNewsCommonBottomBinding bottomBinding = ItemNewsCommonBottomBinding.bind(bottom);

      // The root is reused as picRoot, so there is no lookup or null check.
      ColorRelativeLayout picRoot = (ColorRelativeLayout) rootView;

      id = R.id.item_news_divider;
      ColorView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.news_cover_iv;
      NightImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.news_title_tv;
      ColorTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView must be a ColorRelativeLayout, otherwise the cast throws ClassCastException
      // before any binding is returned.
      return new ItemNewsAndPicBinding((ColorRelativeLayout) rootView, bottomBinding, picRoot,
          divider, coverIv, titleTv);
    }
    // Only a break reaches this point, so id names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
