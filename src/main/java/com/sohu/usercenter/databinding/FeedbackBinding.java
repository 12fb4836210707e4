/*
 * Holds typed references to the children of the feedback layout, whose root is a ColorLinerLayout.
 * Inflating or binding an existing root both end in bind, which looks up sixteen ids in a fixed
 * order. It returns an instance only when every one is present, and otherwise throws naming the
 * first missing id. One child, feedback_top, is not kept as a view but wrapped in a nested
 * HeaderBinding, so the header's own children are reached through feedbackTop rather than through
 * fields here.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorEditText;
import com.core.ui.nightmode.widget.ColorImageView;
import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.rect.NightImageView;
import com.live.common.databinding.HeaderBinding;
import com.sohu.usercenter.R;

public final class FeedbackBinding implements ViewBinding {
  /**
   * The root that getRoot returns, which is the view passed to bind cast to ColorLinerLayout.
   */
  @NonNull
  private final ColorLinerLayout rootView;

  @NonNull
  public final ColorImageView feedbackAdd;

  /**
   * The numbered fields come in three sets of three (delete, error, holder), and each field is
   * filled from the id with the same _1, _2 or _3 suffix.
   */
  @NonNull
  public final ImageView feedbackDelete1;

  @NonNull
  public final ImageView feedbackDelete2;

  @NonNull
  public final ImageView feedbackDelete3;

  @NonNull
  public final ColorEditText feedbackEditText;

  @NonNull
  public final ColorEditText feedbackEmail;

  @NonNull
  public final NightImageView feedbackError1;

  @NonNull
  public final NightImageView feedbackError2;

  @NonNull
  public final NightImageView feedbackError3;

  @NonNull
  public final LinearLayout feedbackHolder;

  @NonNull
  public final RelativeLayout feedbackHolder1;

  @NonNull
  public final RelativeLayout feedbackHolder2;

  @NonNull
  public final RelativeLayout feedbackHolder3;

  @NonNull
  public final ColorTextView feedbackSubmit;

  /**
   * A nested binding rather than a view, built by HeaderBinding.bind over the child with id
   * feedback_top; the header view itself is reached through its getRoot.
   */
  @NonNull
  public final HeaderBinding feedbackTop;

  @NonNull
  public final TextView tvQqGroupNumber;

  /**
   * Private, and only bind calls it, after all lookups succeed, so no argument is null.
   */
  private FeedbackBinding(@NonNull ColorLinerLayout rootView, @NonNull ColorImageView feedbackAdd,
      @NonNull ImageView feedbackDelete1, @NonNull ImageView feedbackDelete2,
      @NonNull ImageView feedbackDelete3, @NonNull ColorEditText feedbackEditText,
      @NonNull ColorEditText feedbackEmail, @NonNull NightImageView feedbackError1,
      @NonNull NightImageView feedbackError2, @NonNull NightImageView feedbackError3,
      @NonNull LinearLayout feedbackHolder, @NonNull RelativeLayout feedbackHolder1,
      @NonNull RelativeLayout feedbackHolder2, @NonNull RelativeLayout feedbackHolder3,
      @NonNull ColorTextView feedbackSubmit, @NonNull HeaderBinding feedbackTop,
      @NonNull TextView tvQqGroupNumber) {
    this.rootView = rootView;
    this.feedbackAdd = feedbackAdd;
    this.feedbackDelete1 = feedbackDelete1;
    this.feedbackDelete2 = feedbackDelete2;
    this.feedbackDelete3 = feedbackDelete3;
    this.feedbackEditText = feedbackEditText;
    this.feedbackEmail = feedbackEmail;
    this.feedbackError1 = feedbackError1;
    this.feedbackError2 = feedbackError2;
    this.feedbackError3 = feedbackError3;
    this.feedbackHolder = feedbackHolder;
    this.feedbackHolder1 = feedbackHolder1;
    this.feedbackHolder2 = feedbackHolder2;
    this.feedbackHolder3 = feedbackHolder3;
    this.feedbackSubmit = feedbackSubmit;
    this.feedbackTop = feedbackTop;
    this.tvQqGroupNumber = tvQqGroupNumber;
  }

  @Override
  @NonNull
  public ColorLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflated root is returned; a true attachToParent then
    // needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup keeps it pointing at the view being searched, so a break
    // leaves the id of the first missing view in this order for the message below.
    missingId: {
      id = R.id.feedback_add;
      ColorImageView feedbackAdd = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAdd == null) {
        break missingId;
      }

      id = R.id.feedback_delete_1;
      ImageView feedbackDelete1 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDelete1 == null) {
        break missingId;
      }

      id = R.id.feedback_delete_2;
      ImageView feedbackDelete2 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDelete2 == null) {
        break missingId;
      }

      id = R.id.feedback_delete_3;
      ImageView feedbackDelete3 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDelete3 == null) {
        break missingId;
      }

      id = R.id.feedback_edit_text;
      ColorEditText feedbackEditText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditText == null) {
        break missingId;
      }

      id = R.id.feedback_email;
      ColorEditText feedbackEmail = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEmail == null) {
        break missingId;
      }

      id = R.id.feedback_error_1;
      NightImageView feedbackError1 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackError1 == null) {
        break missingId;
      }

      id = R.id.feedback_error_2;
      NightImageView feedbackError2 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackError2 == null) {
        break missingId;
      }

      id = R.id.feedback_error_3;
      NightImageView feedbackError3 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackError3 == null) {
        break missingId;
      }

      id = R.id.feedback_holder;
      LinearLayout feedbackHolder = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHolder == null) {
        break missingId;
      }

      id = R.id.feedback_holder_1;
      RelativeLayout feedbackHolder1 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHolder1 == null) {
        break missingId;
      }

      id = R.id.feedback_holder_2;
      RelativeLayout feedbackHolder2 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHolder2 == null) {
        break missingId;
      }

      id = R.id.feedback_holder_3;
      RelativeLayout feedbackHolder3 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHolder3 == null) {
        break missingId;
      }

      id = R.id.feedback_submit;
      ColorTextView feedbackSubmit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSubmit == null) {
        break missingId;
      }

      id = R.id.feedback_top;
      // Found as a plain View because this step only checks that feedback_top exists; its typed
      // children come from HeaderBinding.bind on the next line.
      View feedbackTop = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTop == null) {
        break missingId;
      }
      // Runs before tv_qq_group_number is searched, so anything HeaderBinding.bind throws surfaces
      // ahead of a check on that later id.
      HeaderBinding binding_feedbackTop = HeaderBinding.bind(feedbackTop);

      id = R.id.tv_qq_group_number;
      TextView tvQqGroupNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvQqGroupNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ColorLinerLayout.
      return new FeedbackBinding((ColorLinerLayout) rootView, feedbackAdd, feedbackDelete1,
          feedbackDelete2, feedbackDelete3, feedbackEditText, feedbackEmail, feedbackError1,
          feedbackError2, feedbackError3, feedbackHolder, feedbackHolder1, feedbackHolder2,
          feedbackHolder3, feedbackSubmit, binding_feedbackTop, tvQqGroupNumber);
    }
    // For example, if feedback_email were absent, id would still hold R.id.feedback_email after
    // the break, and the message would end with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
