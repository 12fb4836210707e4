/*
 * Wraps the item_push_history_date layout, whose only required child is the tvDate text view,
 * under a ColorLinerLayout root. The inflate overloads create the tree and pass it to bind, which
 * finds tvDate by id or throws a NullPointerException naming the id it could not find.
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

public final class ItemPushHistoryDateBinding implements ViewBinding {
  @NonNull
  private final ColorLinerLayout rootView;

  @NonNull
  public final ColorTextView tvDate;

  private ItemPushHistoryDateBinding(@NonNull ColorLinerLayout rootView,
      @NonNull ColorTextView tvDate) {
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ColorLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPushHistoryDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPushHistoryDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_push_history_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPushHistoryDateBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_push_history_text_date;
      ColorTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The root cast happens only after tvDate is found. A root of another type therefore fails
      // here with ClassCastException, and a missing tvDate takes precedence because it is checked
      // first.
      return new ItemPushHistoryDateBinding((ColorLinerLayout) rootView, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
