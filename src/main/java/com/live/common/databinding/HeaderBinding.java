/*
 * Holds typed references to the views of the header layout so callers can reach the author row,
 * title and the left and right buttons without repeated lookups. Callers either inflate the layout
 * through an inflate overload or pass an already inflated root to bind, and both paths end in
 * bind. bind looks up each required child by id and throws if any is absent. The root must be a
 * ColorRelativeLayout, and headerBg points at that same root object rather than at a child. Every
 * field is final and set once in the private constructor, so a binding never changes which views
 * it refers to.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorRelativeLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.rect.NightImageView;
import com.live.common.R;

public final class HeaderBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; headerBg holds the same object.
   */
  @NonNull
  private final ColorRelativeLayout rootView;

  @NonNull
  public final ColorTextView authorAttention;

  @NonNull
  public final LinearLayout authorContainer;

  @NonNull
  public final ColorTextView authorName;

  @NonNull
  public final NightImageView authorPic;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so anything set on
   * headerBg applies to the whole header.
   */
  @NonNull
  public final ColorRelativeLayout headerBg;

  @NonNull
  public final RelativeLayout descContainer;

  @NonNull
  public final ImageButton leftBtn;

  @NonNull
  public final ImageView rightBtn;

  @NonNull
  public final ImageView rightBtn2;

  @NonNull
  public final TextView rightTextBtn;

  @NonNull
  public final ColorTextView title;

  @NonNull
  public final ImageView redV;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no argument is null.
   */
  private HeaderBinding(@NonNull ColorRelativeLayout rootView,
      @NonNull ColorTextView authorAttention, @NonNull LinearLayout authorContainer,
      @NonNull ColorTextView authorName, @NonNull NightImageView authorPic,
      @NonNull ColorRelativeLayout headerBg, @NonNull RelativeLayout descContainer,
      @NonNull ImageButton leftBtn, @NonNull ImageView rightBtn, @NonNull ImageView rightBtn2,
      @NonNull TextView rightTextBtn, @NonNull ColorTextView title, @NonNull ImageView redV) {
    this.rootView = rootView;
    this.authorAttention = authorAttention;
    this.authorContainer = authorContainer;
    this.authorName = authorName;
    this.authorPic = authorPic;
    this.headerBg = headerBg;
    this.descContainer = descContainer;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
    this.rightBtn2 = rightBtn2;
    this.rightTextBtn = rightTextBtn;
    this.title = title;
    this.redV = redV;
  }

  @Override
  @NonNull
  public ColorRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent lets the inflater build layout params, but attachToRoot stays false
    // because attaching would make inflate return the parent instead of the header root; the view
    // is added by hand below so bind always gets the root.
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Each step sets id before searching, so when a break leaves this block id names exactly the
    // view that was missing; if header_author_name is absent, the search stops there and later
    // views are never looked up.
    missingId: {
      id = R.id.header_author_attention;
      ColorTextView authorAttention = ViewBindings.findChildViewById(rootView, id);
      if (authorAttention == null) {
        break missingId;
      }

      id = R.id.header_author_container;
      LinearLayout authorContainer = ViewBindings.findChildViewById(rootView, id);
      if (authorContainer == null) {
        break missingId;
      }

      id = R.id.header_author_name;
      ColorTextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.header_author_pic;
      NightImageView authorPic = ViewBindings.findChildViewById(rootView, id);
      if (authorPic == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ColorRelativeLayout, before any
      // later lookup runs.
      ColorRelativeLayout headerBg = (ColorRelativeLayout) rootView;

      id = R.id.header_desc_container;
      RelativeLayout descContainer = ViewBindings.findChildViewById(rootView, id);
      if (descContainer == null) {
        break missingId;
      }

      id = R.id.header_left_btn;
      ImageButton leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.header_right_btn;
      ImageView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.header_right_btn2;
      ImageView rightBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn2 == null) {
        break missingId;
      }

      id = R.id.header_right_text_btn;
      TextView rightTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightTextBtn == null) {
        break missingId;
      }

      id = R.id.header_title;
      ColorTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.red_v;
      ImageView redV = ViewBindings.findChildViewById(rootView, id);
      if (redV == null) {
        break missingId;
      }

      return new HeaderBinding((ColorRelativeLayout) rootView, authorAttention, authorContainer,
          authorName, authorPic, headerBg, descContainer, leftBtn, rightBtn, rightBtn2,
          rightTextBtn, title, redV);
    }
    // Reached only through a break; turns the numeric id into its full resource name, ending in
    // id/header_title for a missing title, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
