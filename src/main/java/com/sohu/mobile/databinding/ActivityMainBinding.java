/*
 * Holds typed references to the views of the activity_main layout so callers do not have to look
 * them up repeatedly. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or passes an already inflated root straight to bind. bind looks up each
 * child by id in a fixed order and builds an instance only when every one is present. Otherwise it
 * throws, naming the first id it could not find. All fields are final and are set once in the
 * private constructor.
 */
package com.sohu.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.core.ui.imagewatch.ImageWatcher;
import com.core.ui.nightmode.widget.ColorFrameLayout;
import com.sohu.mobile.R;
import com.sohu.mobile.customview.BottomTabView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object that bind also stores
   * in frameRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomDialogLayout;

  @NonNull
  public final ImageView bottomNewsBack;

  @NonNull
  public final FrameLayout bottomNewsContainer;

  @NonNull
  public final ColorFrameLayout bottomNewsDragBar;

  @NonNull
  public final FrameLayout bottomNewsRoot;

  @NonNull
  public final ImageWatcher imageWatcher;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View pageMask;

  @NonNull
  public final FrameLayout videoFullScreen;

  @NonNull
  public final FrameLayout webArticle;

  /**
   * Not a child lookup: bind casts the root view itself into this field, so it is the same
   * instance as rootView.
   */
  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final BottomTabView tabBottomContainer;

  @NonNull
  public final ProgressBar webLoadProgressbar;

  /**
   * Private, so instances come only from bind, and only after it has checked that every argument
   * is non-null.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomDialogLayout, @NonNull ImageView bottomNewsBack,
      @NonNull FrameLayout bottomNewsContainer, @NonNull ColorFrameLayout bottomNewsDragBar,
      @NonNull FrameLayout bottomNewsRoot, @NonNull ImageWatcher imageWatcher,
      @NonNull ViewPager2 viewPager, @NonNull View pageMask, @NonNull FrameLayout videoFullScreen,
      @NonNull FrameLayout webArticle, @NonNull FrameLayout frameRoot,
      @NonNull BottomTabView tabBottomContainer, @NonNull ProgressBar webLoadProgressbar) {
    this.rootView = rootView;
    this.bottomDialogLayout = bottomDialogLayout;
    this.bottomNewsBack = bottomNewsBack;
    this.bottomNewsContainer = bottomNewsContainer;
    this.bottomNewsDragBar = bottomNewsDragBar;
    this.bottomNewsRoot = bottomNewsRoot;
    this.imageWatcher = imageWatcher;
    this.viewPager = viewPager;
    this.pageMask = pageMask;
    this.videoFullScreen = videoFullScreen;
    this.webArticle = webArticle;
    this.frameRoot = frameRoot;
    this.tabBottomContainer = tabBottomContainer;
    this.webLoadProgressbar = webLoadProgressbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent still supplies layout params
    // while the explicit addView below does the attaching. When attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // absent.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, and reaching the
    // return means every required view was found. For example, if bottom_news_back and
    // main_web_article are both absent, the block stops at bottom_news_back and only that name
    // appears in the message.
    missingId: {
      id = R.id.bottom_dialog_layout;
      LinearLayout bottomDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogLayout == null) {
        break missingId;
      }

      id = R.id.bottom_news_back;
      ImageView bottomNewsBack = ViewBindings.findChildViewById(rootView, id);
      if (bottomNewsBack == null) {
        break missingId;
      }

      id = R.id.bottom_news_container;
      FrameLayout bottomNewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomNewsContainer == null) {
        break missingId;
      }

      id = R.id.bottom_news_drag_bar;
      ColorFrameLayout bottomNewsDragBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNewsDragBar == null) {
        break missingId;
      }

      id = R.id.bottom_news_root;
      FrameLayout bottomNewsRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomNewsRoot == null) {
        break missingId;
      }

      id = R.id.main_activity_img_watcher;
      ImageWatcher imageWatcher = ViewBindings.findChildViewById(rootView, id);
      if (imageWatcher == null) {
        break missingId;
      }

      id = R.id.main_activity_view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.main_page_mask;
      View pageMask = ViewBindings.findChildViewById(rootView, id);
      if (pageMask == null) {
        break missingId;
      }

      id = R.id.main_video_full_screen;
      FrameLayout videoFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (videoFullScreen == null) {
        break missingId;
      }

      id = R.id.main_web_article;
      FrameLayout webArticle = ViewBindings.findChildViewById(rootView, id);
      if (webArticle == null) {
        break missingId;
      }

      // Casting here instead of searching throws ClassCastException if the layout root is not a
      // FrameLayout.
      FrameLayout frameRoot = (FrameLayout) rootView;

      id = R.id.tab_bottom_container;
      BottomTabView tabBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabBottomContainer == null) {
        break missingId;
      }

      id = R.id.web_load_progressbar;
      ProgressBar webLoadProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (webLoadProgressbar == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, bottomDialogLayout, bottomNewsBack,
          bottomNewsContainer, bottomNewsDragBar, bottomNewsRoot, imageWatcher, viewPager, pageMask,
          videoFullScreen, webArticle, frameRoot, tabBottomContainer, webLoadProgressbar);
    }
    // Turns the numeric id into its full resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
