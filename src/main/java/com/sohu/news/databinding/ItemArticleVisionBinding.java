/*
 * Binds the item_article_vision layout, a LinearLayout root with twelve required children: four
 * images, three LinearLayouts, a RelativeLayout, three texts and a plain View. inflate builds the
 * tree and calls bind, which resolves the twelve IDs in a fixed order and throws on the first one
 * not found. Only when all of them resolve does the private constructor store them. getRoot and
 * the public rootCopy field refer to the same root view.
 */
package com.sohu.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorImageView;
import com.core.ui.nightmode.widget.ColorTextView;
import com.sohu.news.R;

public final class ItemArticleVisionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootCopy;

  @NonNull
  public final ColorImageView iconImage;

  @NonNull
  public final ColorImageView iconAsk1Image;

  @NonNull
  public final ColorImageView iconAsk2Image;

  @NonNull
  public final ColorImageView rightArrowImage;

  @NonNull
  public final LinearLayout askOneLayout;

  @NonNull
  public final LinearLayout askTwoLayout;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ColorTextView askOneText;

  @NonNull
  public final ColorTextView askTwoText;

  @NonNull
  public final ColorTextView moreText;

  @NonNull
  public final View askLine;

  /**
   * Receives fourteen views from bind, all already null-checked; the first two arguments are the
   * same root object.
   */
  private ItemArticleVisionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootCopy, @NonNull ColorImageView iconImage,
      @NonNull ColorImageView iconAsk1Image, @NonNull ColorImageView iconAsk2Image,
      @NonNull ColorImageView rightArrowImage, @NonNull LinearLayout askOneLayout,
      @NonNull LinearLayout askTwoLayout, @NonNull LinearLayout moreLayout,
      @NonNull RelativeLayout titleLayout, @NonNull ColorTextView askOneText,
      @NonNull ColorTextView askTwoText, @NonNull ColorTextView moreText, @NonNull View askLine) {
    this.rootView = rootView;
    this.rootCopy = rootCopy;
    this.iconImage = iconImage;
    this.iconAsk1Image = iconAsk1Image;
    this.iconAsk2Image = iconAsk2Image;
    this.rightArrowImage = rightArrowImage;
    this.askOneLayout = askOneLayout;
    this.askTwoLayout = askTwoLayout;
    this.moreLayout = moreLayout;
    this.titleLayout = titleLayout;
    this.askOneText = askOneText;
    this.askTwoText = askTwoText;
    this.moreText = moreText;
    this.askLine = askLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleVisionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleVisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater so that the returned view is the
    // layout root; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_article_vision, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleVisionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike in the other bindings, this cast runs first, so a root of the wrong type throws
      // ClassCastException before any child ID is checked. id is still unset here, which the
      // compiler accepts because no break can happen before the first lookup assigns it.
      LinearLayout rootCopy = (LinearLayout) rootView;

      id = R.id.iv_icon;
      ColorImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.iv_icon_ask1;
      ColorImageView iconAsk1Image = ViewBindings.findChildViewById(rootView, id);
      if (iconAsk1Image == null) {
        break missingId;
      }

      id = R.id.iv_icon_ask2;
      ColorImageView iconAsk2Image = ViewBindings.findChildViewById(rootView, id);
      if (iconAsk2Image == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ColorImageView rightArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowImage == null) {
        break missingId;
      }

      id = R.id.ll_vision_ask1;
      LinearLayout askOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (askOneLayout == null) {
        break missingId;
      }

      id = R.id.ll_vision_ask2;
      LinearLayout askTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (askTwoLayout == null) {
        break missingId;
      }

      id = R.id.ll_vision_more;
      LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.rl_vision_title;
      // findChildViewById is generic, so the lookup itself does not check the declared type. A
      // view of another class under this ID fails with ClassCastException at this assignment, not
      // with the missing-view message.
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_vision_ask1;
      ColorTextView askOneText = ViewBindings.findChildViewById(rootView, id);
      if (askOneText == null) {
        break missingId;
      }

      id = R.id.tv_vision_ask2;
      ColorTextView askTwoText = ViewBindings.findChildViewById(rootView, id);
      if (askTwoText == null) {
        break missingId;
      }

      id = R.id.tv_vision_more;
      ColorTextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.v_ask_line;
      // Declared as View, so any view class under v_ask_line satisfies it. It is the last lookup,
      // so a missing line is reported only when the eleven views before it were all found.
      View askLine = ViewBindings.findChildViewById(rootView, id);
      if (askLine == null) {
        break missingId;
      }

      return new ItemArticleVisionBinding((LinearLayout) rootView, rootCopy, iconImage,
          iconAsk1Image, iconAsk2Image, rightArrowImage, askOneLayout, askTwoLayout, moreLayout,
          titleLayout, askOneText, askTwoText, moreText, askLine);
    }
    // If ll_vision_more is missing, for example, id still holds R.id.ll_vision_more and the
    // message names that entry, even when views looked up later are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
