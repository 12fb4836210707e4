/*
 * Binds the make-fake-data layout under a LinearLayout root: three ColorButton fields and five
 * ColorEditText fields. The constructor is private, so instances come only from bind, either
 * directly on an existing view or through the inflate overloads. bind checks all eight children in
 * declaration order and builds the binding only when every one of them is found.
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

import com.core.ui.nightmode.widget.ColorButton;
import com.core.ui.nightmode.widget.ColorEditText;
import com.sohu.usercenter.R;

public final class ActivityMakeFakeDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorButton btnSubmit;

  @NonNull
  public final ColorButton btnToAction;

  @NonNull
  public final ColorButton btnToH5;

  @NonNull
  public final ColorEditText etActionUrl;

  @NonNull
  public final ColorEditText etArticleId;

  @NonNull
  public final ColorEditText etAuthorId;

  @NonNull
  public final ColorEditText etH5Url;

  @NonNull
  public final ColorEditText suvUrl;

  private ActivityMakeFakeDataBinding(@NonNull LinearLayout rootView,
      @NonNull ColorButton btnSubmit, @NonNull ColorButton btnToAction,
      @NonNull ColorButton btnToH5, @NonNull ColorEditText etActionUrl,
      @NonNull ColorEditText etArticleId, @NonNull ColorEditText etAuthorId,
      @NonNull ColorEditText etH5Url, @NonNull ColorEditText suvUrl) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.btnToAction = btnToAction;
    this.btnToH5 = btnToH5;
    this.etActionUrl = etActionUrl;
    this.etArticleId = etArticleId;
    this.etAuthorId = etAuthorId;
    this.etH5Url = etH5Url;
    this.suvUrl = suvUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeFakeDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeFakeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. With attachToParent true the root is added by addView
    // below, which requires a non-null parent, while a non-null parent with false only provides
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_make_fake_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeFakeDataBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup leave with one break, while id keeps the last ID
    // tried. Code after the block runs only on failure, since the success path returns inside it.
    // Buttons are checked before edit texts, so a missing btn_submit is reported even if suv_url
    // is also absent.
    missingId: {
      id = R.id.btn_submit;
      ColorButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_to_action;
      ColorButton btnToAction = ViewBindings.findChildViewById(rootView, id);
      if (btnToAction == null) {
        break missingId;
      }

      id = R.id.btn_to_h5;
      ColorButton btnToH5 = ViewBindings.findChildViewById(rootView, id);
      if (btnToH5 == null) {
        break missingId;
      }

      id = R.id.et_action_url;
      ColorEditText etActionUrl = ViewBindings.findChildViewById(rootView, id);
      if (etActionUrl == null) {
        break missingId;
      }

      id = R.id.et_article_id;
      ColorEditText etArticleId = ViewBindings.findChildViewById(rootView, id);
      if (etArticleId == null) {
        break missingId;
      }

      id = R.id.et_author_id;
      ColorEditText etAuthorId = ViewBindings.findChildViewById(rootView, id);
      if (etAuthorId == null) {
        break missingId;
      }

      id = R.id.et_h5_url;
      ColorEditText etH5Url = ViewBindings.findChildViewById(rootView, id);
      if (etH5Url == null) {
        break missingId;
      }

      id = R.id.suv_url;
      ColorEditText suvUrl = ViewBindings.findChildViewById(rootView, id);
      if (suvUrl == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout is unchecked; another root type throws ClassCastException
      // instead of the missing-view error.
      return new ActivityMakeFakeDataBinding((LinearLayout) rootView, btnSubmit, btnToAction,
          btnToH5, etActionUrl, etArticleId, etAuthorId, etH5Url, suvUrl);
    }
    // Example: if only et_h5_url is missing, the six earlier lookups succeed and the seventh
    // breaks with id equal to et_h5_url. The thrown NullPointerException then names that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
