/*
 * Binds a profile_mp_account layout: a LinearLayout root holding an avatar image and four text
 * views, which become final fields once every one of them is found. inflate builds the tree, and
 * bind resolves the children in the fixed order written below and then calls the private
 * constructor. getRoot hands back the root so it can be placed on a screen.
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

import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.rect.NightImageView;
import com.sohu.usercenter.R;

public final class ProfileMpAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NightImageView avatar;

  @NonNull
  public final ColorTextView changeMp;

  @NonNull
  public final ColorTextView desc;

  @NonNull
  public final ColorTextView descTitle;

  @NonNull
  public final ColorTextView name;

  private ProfileMpAccountBinding(@NonNull LinearLayout rootView, @NonNull NightImageView avatar,
      @NonNull ColorTextView changeMp, @NonNull ColorTextView desc, @NonNull ColorTextView descTitle,
      @NonNull ColorTextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.changeMp = changeMp;
    this.desc = desc;
    this.descTitle = descTitle;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileMpAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileMpAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent shapes the root's layout params, but attaching is left to the explicit
    // addView below, so bind works on the same root in both cases.
    View root = inflater.inflate(R.layout.profile_mp_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileMpAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.iv_profile_avatar;
      // The generic lookup casts its result to NightImageView; a view of another type under this
      // id fails here with ClassCastException instead of returning null.
      NightImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_change_mp;
      ColorTextView changeMp = ViewBindings.findChildViewById(rootView, id);
      if (changeMp == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      ColorTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_desc_title;
      ColorTextView descTitle = ViewBindings.findChildViewById(rootView, id);
      if (descTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      ColorTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // All five lookups have succeeded by this point; a failure at any one of them, such as
      // tv_desc, leaves the later ones, such as tv_desc_title and tv_name, unsearched.
      return new ProfileMpAccountBinding((LinearLayout) rootView, avatar, changeMp, desc, descTitle,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
