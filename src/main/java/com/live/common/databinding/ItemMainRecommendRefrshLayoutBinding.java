/*
 * Binds the recommend-list refresh item, which has a ColorFrameLayout root and a single
 * ColorImageView child. inflate builds it from its layout and passes the root to bind. bind
 * requires the icon child and throws a NullPointerException naming its id when it is absent.
 * refreshRoot and getRoot() return the same root object.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorFrameLayout;
import com.core.ui.nightmode.widget.ColorImageView;
import com.live.common.R;

public final class ItemMainRecommendRefrshLayoutBinding implements ViewBinding {
  @NonNull
  private final ColorFrameLayout root;

  @NonNull
  public final ColorImageView refreshIcon;

  @NonNull
  public final ColorFrameLayout refreshRoot;

  /**
   * The item-prefixed parameters are stored under the shorter field names refreshIcon and
   * refreshRoot.
   */
  private ItemMainRecommendRefrshLayoutBinding(@NonNull ColorFrameLayout rootView,
      @NonNull ColorImageView itemRefreshIcon, @NonNull ColorFrameLayout itemRefreshRoot) {
    this.root = rootView;
    this.refreshIcon = itemRefreshIcon;
    this.refreshRoot = itemRefreshRoot;
  }

  @Override
  @NonNull
  public ColorFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMainRecommendRefrshLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainRecommendRefrshLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind gets the item's own root. A true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_main_recommend_refrsh_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainRecommendRefrshLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it below.
    int id;
    // Only one child is looked up, so a break here always means item_refresh_icon is missing.
    missingId: {
      id = R.id.item_refresh_icon;
      ColorImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      // Uses the root as refreshRoot, without a lookup or a null check.
      ColorFrameLayout refreshRoot = (ColorFrameLayout) rootView;

      return new ItemMainRecommendRefrshLayoutBinding((ColorFrameLayout) rootView, refreshIcon,
          refreshRoot);
    }
    // Converts the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
