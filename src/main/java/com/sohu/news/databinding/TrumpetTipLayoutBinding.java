/*
 * Binds the views of the trumpet_tip_layout resource to typed fields, so callers can reach them
 * without repeated ID lookups. Callers either call inflate, which inflates the layout and passes
 * the new root to bind, or call bind directly on a root that is already inflated. bind looks up
 * each required child by ID and either builds the binding or throws, naming the first ID it could
 * not find. The root RelativeLayout is stored twice: as the private root returned by getRoot and
 * as the public container field.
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

import com.core.ui.advancetext.SelectableTextView;
import com.core.ui.nightmode.widget.ColorImageView;
import com.sohu.news.R;

public final class TrumpetTipLayoutBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout dttTriangleBg;

  @NonNull
  public final ColorImageView dttTriangleToBottom;

  @NonNull
  public final ColorImageView dttTriangleToTop;

  @NonNull
  public final View dttTriangleTopPlace;

  @NonNull
  public final SelectableTextView dialogTrumpetTxt;

  private TrumpetTipLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull LinearLayout dttTriangleBg, @NonNull ColorImageView dttTriangleToBottom,
      @NonNull ColorImageView dttTriangleToTop, @NonNull View dttTriangleTopPlace,
      @NonNull SelectableTextView dialogTrumpetTxt) {
    this.rootView = rootView;
    this.container = container;
    this.dttTriangleBg = dttTriangleBg;
    this.dttTriangleToBottom = dttTriangleToBottom;
    this.dttTriangleToTop = dttTriangleToTop;
    this.dttTriangleTopPlace = dttTriangleTopPlace;
    this.dialogTrumpetTxt = dialogTrumpetTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrumpetTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets default layout params rather than ones derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrumpetTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the parent only supplies layout params during inflation; the view
    // is attached by hand below, so bind always receives the inflated root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.trumpet_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrumpetTipLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, so the code after the block can name that view in the exception.
    missingId: {
      id = R.id.dialog_trumpet_txt;
      SelectableTextView dialogTrumpetTxt = ViewBindings.findChildViewById(rootView, id);
      if (dialogTrumpetTxt == null) {
        break missingId;
      }

      // The root layout itself serves as the container
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.dtt_triangle_bg;
      LinearLayout dttTriangleBg = ViewBindings.findChildViewById(rootView, id);
      if (dttTriangleBg == null) {
        break missingId;
      }

      id = R.id.dtt_triangle_to_bottom;
      ColorImageView dttTriangleToBottom = ViewBindings.findChildViewById(rootView, id);
      if (dttTriangleToBottom == null) {
        break missingId;
      }

      id = R.id.dtt_triangle_to_top;
      ColorImageView dttTriangleToTop = ViewBindings.findChildViewById(rootView, id);
      if (dttTriangleToTop == null) {
        break missingId;
      }

      id = R.id.dtt_triangle_top_place;
      View dttTriangleTopPlace = ViewBindings.findChildViewById(rootView, id);
      if (dttTriangleTopPlace == null) {
        break missingId;
      }

      // The same root view fills both the rootView and container fields.
      return new TrumpetTipLayoutBinding(container, container, dttTriangleBg,
          dttTriangleToBottom, dttTriangleToTop, dttTriangleTopPlace, dialogTrumpetTxt);
    }
    // getResourceName turns the numeric ID of the first missing view into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
