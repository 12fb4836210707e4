/*
 * Holds the three ColorTextView children of the gender_edit layout under a ColorLinerLayout root.
 * Both inflate overloads end in bind. bind returns an instance only when all three ids are found,
 * and otherwise throws a NullPointerException naming the first absent id.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.sohu.usercenter.R;

public final class GenderEditBinding implements ViewBinding {
  @NonNull
  private final ColorLinerLayout rootView;

  @NonNull
  public final ColorTextView genderCancel;

  @NonNull
  public final ColorTextView genderFemale;

  @NonNull
  public final ColorTextView genderMale;

  /**
   * Private, and only bind calls it, after every lookup has returned a view.
   */
  private GenderEditBinding(@NonNull ColorLinerLayout rootView,
      @NonNull ColorTextView genderCancel, @NonNull ColorTextView genderFemale,
      @NonNull ColorTextView genderMale) {
    this.rootView = rootView;
    this.genderCancel = genderCancel;
    this.genderFemale = genderFemale;
    this.genderMale = genderMale;
  }

  @Override
  @NonNull
  public ColorLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflated root is returned; a true attachToParent needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.gender_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderEditBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel, female, then male, and id is set before each, so if female and male are
    // both absent the message names gender_female.
    missingId: {
      id = R.id.gender_cancel;
      ColorTextView genderCancel = ViewBindings.findChildViewById(rootView, id);
      if (genderCancel == null) {
        break missingId;
      }

      id = R.id.gender_female;
      ColorTextView genderFemale = ViewBindings.findChildViewById(rootView, id);
      if (genderFemale == null) {
        break missingId;
      }

      id = R.id.gender_male;
      ColorTextView genderMale = ViewBindings.findChildViewById(rootView, id);
      if (genderMale == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ColorLinerLayout.
      return new GenderEditBinding((ColorLinerLayout) rootView, genderCancel, genderFemale,
          genderMale);
    }
    // The numeric id is turned into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
