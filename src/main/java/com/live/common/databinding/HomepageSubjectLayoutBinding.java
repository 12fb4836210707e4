/*
 * Binds the homepage subject layout, a LinearLayout root holding a header container, a divider, a
 * title text, an icon and a HorizontalRecyclerView. The inflate overloads create the layout and
 * hand its root to bind, which can also be called on a root inflated elsewhere. bind finds the
 * five children by id in a fixed order and builds the binding through the private constructor. It
 * stops at the first absent view and reports it by resource name in a NullPointerException.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorImageView;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.nightmode.widget.ColorView;
import com.live.common.R;
import com.live.common.widget.HorizontalRecyclerView;

public final class HomepageSubjectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ColorView headerDivider;

  @NonNull
  public final ColorTextView headerTitle;

  @NonNull
  public final HorizontalRecyclerView subjectList;

  @NonNull
  public final ColorImageView subjectIcon;

  /**
   * Parameter names follow the layout ids, while the fields use shorter names; headerTitle
   * receives the view whose id is home_page_subject_header_tile.
   */
  private HomepageSubjectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homePageSubjectHeaderContainer,
      @NonNull ColorView homePageSubjectHeaderDivider,
      @NonNull ColorTextView homePageSubjectHeaderTile,
      @NonNull HorizontalRecyclerView homePageSubjectList, @NonNull ColorImageView ivSubjectIcon) {
    this.rootView = rootView;
    this.headerContainer = homePageSubjectHeaderContainer;
    this.headerDivider = homePageSubjectHeaderDivider;
    this.headerTitle = homePageSubjectHeaderTile;
    this.subjectList = homePageSubjectList;
    this.subjectIcon = ivSubjectIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomepageSubjectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomepageSubjectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching here would make inflate return the
    // parent, so the view is added afterwards and bind still receives the inflated root.
    View root = inflater.inflate(R.layout.homepage_subject_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomepageSubjectLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // id is overwritten before every search, so after a break it holds the id of the first view
    // not found, and views later in the order are not checked.
    missingId: {
      id = R.id.home_page_subject_header_container;
      LinearLayout homePageSubjectHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (homePageSubjectHeaderContainer == null) {
        break missingId;
      }

      id = R.id.home_page_subject_header_divider;
      ColorView homePageSubjectHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (homePageSubjectHeaderDivider == null) {
        break missingId;
      }

      id = R.id.home_page_subject_header_tile;
      ColorTextView homePageSubjectHeaderTile = ViewBindings.findChildViewById(rootView, id);
      if (homePageSubjectHeaderTile == null) {
        break missingId;
      }

      id = R.id.home_page_subject_list;
      HorizontalRecyclerView homePageSubjectList = ViewBindings.findChildViewById(rootView, id);
      if (homePageSubjectList == null) {
        break missingId;
      }

      id = R.id.iv_subject_icon;
      ColorImageView ivSubjectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSubjectIcon == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new HomepageSubjectLayoutBinding((LinearLayout) rootView,
          homePageSubjectHeaderContainer, homePageSubjectHeaderDivider, homePageSubjectHeaderTile,
          homePageSubjectList, ivSubjectIcon);
    }
    // The message carries the resource name rather than the number, so a missing
    // home_page_subject_list shows up by its id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
