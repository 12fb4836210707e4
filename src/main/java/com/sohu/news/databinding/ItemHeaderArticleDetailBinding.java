/*
 * Gives typed access to the views of the article-detail header layout, including a CardView, image
 * views, text views, layouts and a recycler view. Both inflate overloads end in bind, which looks
 * up seventeen child IDs in the same order as the fields are declared. bind builds the binding
 * only when all of them are found. The eighteenth public field, title, is the root view itself.
 * Any absent ID stops bind with a NullPointerException naming that ID's resource, so no binding
 * with unset views can exist.
 */
package com.sohu.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.core.ui.nightmode.widget.ColorRelativeLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.rect.NightImageView;
import com.sohu.news.R;
import com.sohu.news.view.UnConsumeRecyclerView;

public final class ItemHeaderArticleDetailBinding implements ViewBinding {
  /**
   * The inflated top-level view, shared with the title field; bind casts it to LinearLayout, so
   * the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardAd;

  @NonNull
  public final ColorTextView headerAuthorAttention;

  @NonNull
  public final ColorTextView headerAuthorName;

  @NonNull
  public final NightImageView headerAuthorPic;

  @NonNull
  public final ColorTextView headerMedia;

  @NonNull
  public final ColorTextView headerPublishTime;

  @NonNull
  public final NightImageView ivAdCover;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llLoginMask;

  @NonNull
  public final ColorLinerLayout llRecTitle;

  @NonNull
  public final ImageView redV;

  @NonNull
  public final RelativeLayout rlAuthor;

  @NonNull
  public final ColorRelativeLayout rlTitle;

  @NonNull
  public final UnConsumeRecyclerView rvImages;

  /**
   * Same LinearLayout as rootView and getRoot(); bind takes it from the root instead of looking up
   * an ID, because the child search does not check the root view.
   */
  @NonNull
  public final LinearLayout title;

  @NonNull
  public final ColorTextView tvArticleTitle;

  @NonNull
  public final ColorTextView tvTitle;

  @NonNull
  public final FrameLayout webArticle;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private ItemHeaderArticleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardAd, @NonNull ColorTextView headerAuthorAttention,
      @NonNull ColorTextView headerAuthorName, @NonNull NightImageView headerAuthorPic,
      @NonNull ColorTextView headerMedia, @NonNull ColorTextView headerPublishTime,
      @NonNull NightImageView ivAdCover, @NonNull LinearLayout llLogin,
      @NonNull LinearLayout llLoginMask, @NonNull ColorLinerLayout llRecTitle,
      @NonNull ImageView redV, @NonNull RelativeLayout rlAuthor,
      @NonNull ColorRelativeLayout rlTitle, @NonNull UnConsumeRecyclerView rvImages,
      @NonNull LinearLayout title, @NonNull ColorTextView tvArticleTitle,
      @NonNull ColorTextView tvTitle, @NonNull FrameLayout webArticle) {
    this.rootView = rootView;
    this.cardAd = cardAd;
    this.headerAuthorAttention = headerAuthorAttention;
    this.headerAuthorName = headerAuthorName;
    this.headerAuthorPic = headerAuthorPic;
    this.headerMedia = headerMedia;
    this.headerPublishTime = headerPublishTime;
    this.ivAdCover = ivAdCover;
    this.llLogin = llLogin;
    this.llLoginMask = llLoginMask;
    this.llRecTitle = llRecTitle;
    this.redV = redV;
    this.rlAuthor = rlAuthor;
    this.rlTitle = rlTitle;
    this.rvImages = rvImages;
    this.title = title;
    this.tvArticleTitle = tvArticleTitle;
    this.tvTitle = tvTitle;
    this.webArticle = webArticle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes produce no LayoutParams, and the returned
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater returns the new root instead of the parent; the
    // parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.item_header_article_detail, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderArticleDetailBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the error path can report which one failed.
    int id;
    // Every lookup breaks out of this labeled block on a null result; only passing all seventeen
    // checks reaches the return statement.
    missingId: {
      id = R.id.card_ad;
      // The result type is inferred from the variable, so a view under card_ad that is not a
      // CardView throws ClassCastException instead of taking the null branch.
      CardView cardAd = ViewBindings.findChildViewById(rootView, id);
      if (cardAd == null) {
        break missingId;
      }

      id = R.id.header_author_attention;
      ColorTextView headerAuthorAttention = ViewBindings.findChildViewById(rootView, id);
      if (headerAuthorAttention == null) {
        break missingId;
      }

      id = R.id.header_author_name;
      ColorTextView headerAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (headerAuthorName == null) {
        break missingId;
      }

      id = R.id.header_author_pic;
      NightImageView headerAuthorPic = ViewBindings.findChildViewById(rootView, id);
      if (headerAuthorPic == null) {
        break missingId;
      }

      id = R.id.header_media;
      ColorTextView headerMedia = ViewBindings.findChildViewById(rootView, id);
      if (headerMedia == null) {
        break missingId;
      }

      id = R.id.header_publish_time;
      ColorTextView headerPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (headerPublishTime == null) {
        break missingId;
      }

      id = R.id.iv_ad_cover;
      NightImageView ivAdCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAdCover == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.ll_login_mask;
      LinearLayout llLoginMask = ViewBindings.findChildViewById(rootView, id);
      if (llLoginMask == null) {
        break missingId;
      }

      id = R.id.ll_rec_title;
      ColorLinerLayout llRecTitle = ViewBindings.findChildViewById(rootView, id);
      if (llRecTitle == null) {
        break missingId;
      }

      id = R.id.red_v;
      ImageView redV = ViewBindings.findChildViewById(rootView, id);
      if (redV == null) {
        break missingId;
      }

      id = R.id.rl_author;
      RelativeLayout rlAuthor = ViewBindings.findChildViewById(rootView, id);
      if (rlAuthor == null) {
        break missingId;
      }

      id = R.id.rl_title;
      ColorRelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_images;
      // The view under rv_images must be an UnConsumeRecyclerView or a subclass of it; any other
      // class fails the inferred cast.
      UnConsumeRecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      // Taken from the root because findChildViewById searches only the root's descendants; the
      // cast requires a LinearLayout root.
      LinearLayout title = (LinearLayout) rootView;

      id = R.id.tv_article_title;
      ColorTextView tvArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ColorTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_article;
      FrameLayout webArticle = ViewBindings.findChildViewById(rootView, id);
      if (webArticle == null) {
        break missingId;
      }

      // rootView and title receive the same view here, so changing one changes what the other
      // refers to.
      return new ItemHeaderArticleDetailBinding((LinearLayout) rootView, cardAd,
          headerAuthorAttention, headerAuthorName, headerAuthorPic, headerMedia, headerPublishTime,
          ivAdCover, llLogin, llLoginMask, llRecTitle, redV, rlAuthor, rlTitle, rvImages, title,
          tvArticleTitle, tvTitle, webArticle);
    }
    // Example: if every ID through rl_title is found but rv_images is not, id holds
    // R.id.rv_images, and the message names it as package:id/rv_images. Only the first absent ID
    // in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
