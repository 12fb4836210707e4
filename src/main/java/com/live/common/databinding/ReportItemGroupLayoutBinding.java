/*
 * Binds a layout of four ReportItemView children, rigl_report_item_1 to rigl_report_item_4, to
 * numbered fields. There is no parentless inflate: the layout's content is inflated straight into
 * a required parent, and that parent becomes the binding's root. bind checks the four items in
 * numeric order and throws on the first one missing.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.common.R;
import com.live.common.widget.report.ReportItemView;

import java.util.Objects;

public final class ReportItemGroupLayoutBinding implements ViewBinding {
  /**
   * Held as a plain View because the root is the caller's view, and no cast is made on it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ReportItemView reportItem1;

  @NonNull
  public final ReportItemView reportItem2;

  @NonNull
  public final ReportItemView reportItem3;

  @NonNull
  public final ReportItemView reportItem4;

  private ReportItemGroupLayoutBinding(@NonNull View rootView,
      @NonNull ReportItemView reportItem1, @NonNull ReportItemView reportItem2,
      @NonNull ReportItemView reportItem3, @NonNull ReportItemView reportItem4) {
    this.rootView = rootView;
    this.reportItem1 = reportItem1;
    this.reportItem2 = reportItem2;
    this.reportItem3 = reportItem3;
    this.reportItem4 = reportItem4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportItemGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because inflating with a parent and no attach flag adds the inflated
    // views to it and returns the parent itself.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.report_item_group_layout, parent);
    // bind therefore searches the whole parent, not only the views this call added.
    return bind(parent);
  }

  @NonNull
  public static ReportItemGroupLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in order 1 to 4; if items 1 and 2 exist but 3 does not, id holds
      // rigl_report_item_3 when the block is left and that name is reported.
      id = R.id.rigl_report_item_1;
      ReportItemView reportItem1 = ViewBindings.findChildViewById(rootView, id);
      if (reportItem1 == null) {
        break missingId;
      }

      id = R.id.rigl_report_item_2;
      ReportItemView reportItem2 = ViewBindings.findChildViewById(rootView, id);
      if (reportItem2 == null) {
        break missingId;
      }

      id = R.id.rigl_report_item_3;
      ReportItemView reportItem3 = ViewBindings.findChildViewById(rootView, id);
      if (reportItem3 == null) {
        break missingId;
      }

      id = R.id.rigl_report_item_4;
      ReportItemView reportItem4 = ViewBindings.findChildViewById(rootView, id);
      if (reportItem4 == null) {
        break missingId;
      }

      return new ReportItemGroupLayoutBinding(rootView, reportItem1, reportItem2, reportItem3,
          reportItem4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
