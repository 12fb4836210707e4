/*
 * Gives typed access to the topic_one_pic layout: a ColorLinerLayout root and six named parts,
 * namely a ConstraintLayout, an icon TextView, a NightImageView, a title ColorTextView, a title
 * holder LinearLayout and a ColorView divider. inflate creates the tree and passes it to bind.
 * bind looks up each required child in turn, remembering the current ID, and stops at the first
 * one that is missing. Only when all five lookups succeed does it cast the root and build the
 * object, so a finished instance has every field non-null.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.nightmode.widget.ColorView;
import com.core.ui.rect.NightImageView;
import com.live.common.R;

public final class TopicOnePicBinding implements ViewBinding {
  @NonNull
  private final ColorLinerLayout rootView;

  @NonNull
  public final ConstraintLayout constrainLayout;

  @NonNull
  public final TextView iconText;

  @NonNull
  public final NightImageView image;

  @NonNull
  public final ColorLinerLayout rootLayout;

  @NonNull
  public final ColorTextView titleText;

  @NonNull
  public final LinearLayout titleHolder;

  @NonNull
  public final ColorView topWideDivider;

  /**
   * Private; bind passes rootView twice, as rootView and as rootLayout, so both fields refer to
   * the same view.
   */
  private TopicOnePicBinding(@NonNull ColorLinerLayout rootView,
      @NonNull ConstraintLayout constrainLayout, @NonNull TextView iconText,
      @NonNull NightImageView image, @NonNull ColorLinerLayout rootLayout,
      @NonNull ColorTextView titleText, @NonNull LinearLayout titleHolder,
      @NonNull ColorView topWideDivider) {
    this.rootView = rootView;
    this.constrainLayout = constrainLayout;
    this.iconText = iconText;
    this.image = image;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.titleHolder = titleHolder;
    this.topWideDivider = topWideDivider;
  }

  @Override
  @NonNull
  public ColorLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicOnePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicOnePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root its layout parameters without
    // adding it; addView below does the attaching, and needs a non-null parent.
    View root = inflater.inflate(R.layout.topic_one_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicOnePicBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    // The checks run in a fixed order and id is set before each one. If, for example, both
    // topic_one_pic_title and topic_one_pic_top_wide_divider are missing, the break happens at the
    // title and the message names only the title.
    missingId: {
      id = R.id.constrain;
      ConstraintLayout constrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayout == null) {
        break missingId;
      }

      id = R.id.topic_one_pic_icon;
      TextView iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.topic_one_pic_img;
      NightImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // rootLayout is not a child lookup but the root itself, so it has no null check. A root that
      // is not a ColorLinerLayout throws ClassCastException here, before the remaining lookups
      // run.
      ColorLinerLayout rootLayout = (ColorLinerLayout) rootView;

      id = R.id.topic_one_pic_title;
      ColorTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topic_one_pic_title_holder;
      LinearLayout titleHolder = ViewBindings.findChildViewById(rootView, id);
      if (titleHolder == null) {
        break missingId;
      }

      id = R.id.topic_one_pic_top_wide_divider;
      ColorView topWideDivider = ViewBindings.findChildViewById(rootView, id);
      if (topWideDivider == null) {
        break missingId;
      }

      // rootLayout and getRoot() return the same object.
      return new TopicOnePicBinding((ColorLinerLayout) rootView, constrainLayout, iconText, image,
          rootLayout, titleText, titleHolder, topWideDivider);
    }
    // id is the ID whose lookup returned null, so the message names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
