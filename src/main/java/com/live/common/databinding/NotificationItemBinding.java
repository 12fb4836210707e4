/*
 * Binds a notification item layout under a RelativeLayout root: an image, a title, a percent text,
 * a progress bar and a LinearLayout with id progress. Both inflate overloads delegate to bind.
 * bind resolves the five child ids in order and throws before any binding exists if one is absent,
 * naming that id.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.common.R;

public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final TextView notificationPercent;

  @NonNull
  public final ProgressBar notificationProgress;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final LinearLayout progress;

  private NotificationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView notificationImage, @NonNull TextView notificationPercent,
      @NonNull ProgressBar notificationProgress, @NonNull TextView notificationTitle,
      @NonNull LinearLayout progress) {
    this.root = rootView;
    this.notificationImage = notificationImage;
    this.notificationPercent = notificationPercent;
    this.notificationProgress = notificationProgress;
    this.notificationTitle = notificationTitle;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The manual addView attaches the root, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps to the throw with id still set to the view just searched. For example, if
    // notificationProgress is absent, the image and percent lookups succeed, id becomes
    // R.id.notificationProgress, and the title and progress lookups never run.
    missingId: {
      id = R.id.notificationImage;
      ImageView notificationImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.notificationPercent;
      TextView notificationPercent = ViewBindings.findChildViewById(rootView, id);
      if (notificationPercent == null) {
        break missingId;
      }

      id = R.id.notificationProgress;
      ProgressBar notificationProgress = ViewBindings.findChildViewById(rootView, id);
      if (notificationProgress == null) {
        break missingId;
      }

      id = R.id.notificationTitle;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only after all five views are found; a root that is not a RelativeLayout makes the
      // cast throw ClassCastException.
      return new NotificationItemBinding((RelativeLayout) rootView, notificationImage,
          notificationPercent, notificationProgress, notificationTitle, progress);
    }
    // Converts the leftover id into its resource name so the exception identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
