/*
 * Binds a bottom-sheet layout whose LinearLayout root holds three ColorTextView entries for
 * cancel, delete and reply. inflate creates the layout without attaching it to the parent during
 * inflation, and then passes it to bind. bind finds the three views in order, and the first one it
 * cannot find is named in the thrown exception. The binding only holds references to the views and
 * adds no behavior of its own.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorTextView;
import com.live.common.R;

public final class BottomSheetMyCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorTextView tvCancel;

  @NonNull
  public final ColorTextView tvDelete;

  @NonNull
  public final ColorTextView tvReply;

  /**
   * Private, so all three views are known to be non-null when an instance exists.
   */
  private BottomSheetMyCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ColorTextView tvCancel, @NonNull ColorTextView tvDelete,
      @NonNull ColorTextView tvReply) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvReply = tvReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the sheet's own root; if attachToParent is true, it is
    // added to the parent on the next lines instead.
    View root = inflater.inflate(R.layout.bottom_sheet_my_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMyCommentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Checked in the order cancel, delete, reply; with both tv_delete and tv_reply missing, the
      // message names tv_delete.
      id = R.id.tv_cancel;
      ColorTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      ColorTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      ColorTextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; otherwise it throws
      // ClassCastException.
      return new BottomSheetMyCommentBinding((LinearLayout) rootView, tvCancel, tvDelete, tvReply);
    }
    // id names the lookup that broke out of the block, so the message shows its "package:id/name"
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
