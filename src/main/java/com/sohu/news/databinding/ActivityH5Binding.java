/*
 * View binding for the web-page screen layout, holding typed, non-null references to its progress
 * bar, web view, comment bar, panels, labels and included header. inflate inflates the layout and
 * hands the root to bind. bind looks up the eight required children in order, builds the binding,
 * and throws on the first id it cannot find.
 */
package com.sohu.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.progress.WebProgress;
import com.live.common.databinding.HeaderBinding;
import com.live.common.widget.CommentBottomView;
import com.sohu.news.BaseWebView;
import com.sohu.news.R;

public final class ActivityH5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebProgress baseWebProgress;

  @NonNull
  public final CommentBottomView commentBottom;

  /**
   * Binding of the included header, built from the child with id header.
   */
  @NonNull
  public final HeaderBinding header;

  /**
   * Looked up under id inject_js, which differs from the field's name.
   */
  @NonNull
  public final Button injectJsButton;

  @NonNull
  public final RelativeLayout loadActivePanel;

  /**
   * Not looked up by id: bind stores the root view itself here.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView tvGuideFontSize;

  @NonNull
  public final TextView tvTemplateVersion;

  @NonNull
  public final BaseWebView webView;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ActivityH5Binding(@NonNull RelativeLayout rootView, @NonNull WebProgress baseWebProgress,
      @NonNull CommentBottomView commentBottom, @NonNull HeaderBinding header,
      @NonNull Button injectJsButton, @NonNull RelativeLayout loadActivePanel,
      @NonNull RelativeLayout rootContainer, @NonNull TextView tvGuideFontSize,
      @NonNull TextView tvTemplateVersion, @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.baseWebProgress = baseWebProgress;
    this.commentBottom = commentBottom;
    this.header = header;
    this.injectJsButton = injectJsButton;
    this.loadActivePanel = loadActivePanel;
    this.rootContainer = rootContainer;
    this.tvGuideFontSize = tvGuideFontSize;
    this.tvTemplateVersion = tvTemplateVersion;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added manually, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so when a break happens it names the missing view.
    missingId: {
      id = R.id.base_web_progress;
      WebProgress baseWebProgress = ViewBindings.findChildViewById(rootView, id);
      if (baseWebProgress == null) {
        break missingId;
      }

      id = R.id.comment_bottom;
      CommentBottomView commentBottom = ViewBindings.findChildViewById(rootView, id);
      if (commentBottom == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding headerBinding = HeaderBinding.bind(header);

      id = R.id.inject_js;
      Button injectJsButton = ViewBindings.findChildViewById(rootView, id);
      if (injectJsButton == null) {
        break missingId;
      }

      id = R.id.load_active_panel;
      RelativeLayout loadActivePanel = ViewBindings.findChildViewById(rootView, id);
      if (loadActivePanel == null) {
        break missingId;
      }

      // Needs no check, because it is just the root cast to RelativeLayout. A root of any other
      // type throws ClassCastException here.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.tv_guide_font_size;
      TextView tvGuideFontSize = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideFontSize == null) {
        break missingId;
      }

      id = R.id.tv_template_version;
      TextView tvTemplateVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateVersion == null) {
        break missingId;
      }

      id = R.id.web_view;
      BaseWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityH5Binding((RelativeLayout) rootView, baseWebProgress, commentBottom,
          headerBinding, injectJsButton, loadActivePanel, rootContainer, tvGuideFontSize,
          tvTemplateVersion, webView);
    }
    // The full resource name, such as one ending in id/web_view, goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
