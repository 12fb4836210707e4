/*
 * Binds the activity_province layout to typed fields: a ColorRelativeLayout root holding an
 * included header and a RecyclerView. inflate builds the tree and passes its root to bind. bind
 * resolves the header first and the list second, and throws a NullPointerException naming
 * whichever id is absent.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorRelativeLayout;
import com.live.common.databinding.HeaderBinding;
import com.sohu.usercenter.R;

public final class ActivityProvinceBinding implements ViewBinding {
  @NonNull
  private final ColorRelativeLayout rootView;

  /**
   * Nested binding for the included header, built from the header view that bind found.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final RecyclerView recycler;

  private ActivityProvinceBinding(@NonNull ColorRelativeLayout rootView,
      @NonNull HeaderBinding header, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.header = header;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ColorRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_province, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProvinceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      // The lookup id is recycler_activity_province, not the field name. The layout must keep that
      // id, or bind throws with it in the message.
      id = R.id.recycler_activity_province;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast assumes the root element is a ColorRelativeLayout; a different root type throws
      // ClassCastException.
      return new ActivityProvinceBinding((ColorRelativeLayout) rootView, binding_header, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
