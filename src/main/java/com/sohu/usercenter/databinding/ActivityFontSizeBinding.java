/*
 * Binds the font-size layout under a LinearLayout root: a FontSizeSeekBar, a ColorTextView for
 * content, and an included header bound into its own HeaderBinding. Both inflate overloads funnel
 * into bind, which looks up the three children in order and throws for the first one it cannot
 * find.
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

import com.core.ui.FontSizeSeekBar;
import com.core.ui.nightmode.widget.ColorTextView;
import com.live.common.databinding.HeaderBinding;
import com.sohu.usercenter.R;

public final class ActivityFontSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontSizeSeekBar seekBar;

  @NonNull
  public final HeaderBinding settingsDetailTop;

  @NonNull
  public final ColorTextView tvContent;

  private ActivityFontSizeBinding(@NonNull LinearLayout rootView,
      @NonNull FontSizeSeekBar seekBar, @NonNull HeaderBinding settingsDetailTop,
      @NonNull ColorTextView tvContent) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.settingsDetailTop = settingsDetailTop;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_font_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFontSizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.seekBar;
      FontSizeSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.settings_detail_top;
      // The included header is looked up as a plain View and handed to HeaderBinding.bind, so the
      // field keeps the nested binding. A failure inside that call escapes without this file's
      // missing-ID message.
      View settingsDetailTop = ViewBindings.findChildViewById(rootView, id);
      if (settingsDetailTop == null) {
        break missingId;
      }
      HeaderBinding binding_settingsDetailTop = HeaderBinding.bind(settingsDetailTop);

      id = R.id.tv_content;
      ColorTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The unchecked cast means a root other than a LinearLayout fails with ClassCastException.
      return new ActivityFontSizeBinding((LinearLayout) rootView, seekBar,
          binding_settingsDetailTop, tvContent);
    }
    // Example: with seekBar present but settings_detail_top missing, the second lookup breaks and
    // the message names settings_detail_top. tv_content is never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
