/*
 * Gives typed access to the fragment_video_native layout: a RecyclerView, a SmartRefreshLayout and
 * a plain View, all required, plus the LinearLayout root. Callers inflate through inflate, which
 * always ends in bind, or call bind on a root they inflated themselves. bind checks the three ids
 * in order and throws on the first one that is absent.
 */
package com.sohu.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sohu.mobile.R;

public final class FragmentVideoNativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerVideo;

  @NonNull
  public final SmartRefreshLayout smartRefreshVideo;

  /**
   * Typed only as View, so callers that need a subclass must cast it themselves.
   */
  @NonNull
  public final View topVideo;

  private FragmentVideoNativeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerVideo, @NonNull SmartRefreshLayout smartRefreshVideo,
      @NonNull View topVideo) {
    this.rootView = rootView;
    this.recyclerVideo = recyclerVideo;
    this.smartRefreshVideo = smartRefreshVideo;
    this.topVideo = topVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by addView only when attachToParent is true; a null parent is
    // allowed only when not attaching.
    View root = inflater.inflate(R.layout.fragment_video_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoNativeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_video;
      RecyclerView recyclerVideo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVideo == null) {
        break missingId;
      }

      id = R.id.smart_refresh_video;
      SmartRefreshLayout smartRefreshVideo = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshVideo == null) {
        break missingId;
      }

      id = R.id.top_video;
      // Checked last, so its id is reported only if the recycler and refresh views were both
      // found.
      View topVideo = ViewBindings.findChildViewById(rootView, id);
      if (topVideo == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new FragmentVideoNativeBinding((LinearLayout) rootView, recyclerVideo,
          smartRefreshVideo, topVideo);
    }
    // Resolves the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
