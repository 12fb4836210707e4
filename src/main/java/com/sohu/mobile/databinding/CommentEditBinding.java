/*
 * Wraps the comment_edit layout and exposes its text field and send view as final fields once bind
 * confirms both exist under the root. inflate inflates the layout and delegates to bind. bind
 * throws a NullPointerException naming the missing id when either lookup returns null.
 */
package com.sohu.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.mobile.R;

public final class CommentEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText commentEdit;

  @NonNull
  public final TextView commentSend;

  /**
   * Reached only from bind, after both lookups have succeeded.
   */
  private CommentEditBinding(@NonNull LinearLayout rootView, @NonNull EditText commentEdit,
      @NonNull TextView commentSend) {
    this.rootView = rootView;
    this.commentEdit = commentEdit;
    this.commentSend = commentSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment, if requested, is done by addView after inflating detached, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.comment_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comment_edit;
      EditText commentEdit = ViewBindings.findChildViewById(rootView, id);
      if (commentEdit == null) {
        break missingId;
      }

      id = R.id.comment_send;
      TextView commentSend = ViewBindings.findChildViewById(rootView, id);
      if (commentSend == null) {
        break missingId;
      }

      // Casting rootView requires the root element of comment_edit to be a LinearLayout.
      return new CommentEditBinding((LinearLayout) rootView, commentEdit, commentSend);
    }
    // id still holds the value set before the failing lookup; for example, it is R.id.comment_send
    // if only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
