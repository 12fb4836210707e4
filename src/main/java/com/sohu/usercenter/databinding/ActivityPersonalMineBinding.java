/*
 * Binds the activity_personal_mine layout to a holder of typed view references. `inflate` builds
 * the view tree from the layout resource and attaches it to a parent only if asked. It then passes
 * the inflated root to `bind`. `bind` looks up each required descendant by ID in a fixed order and
 * builds the binding only if every lookup succeeds. Otherwise it throws, naming the first ID that
 * was not found.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorConstraintLayout;
import com.core.ui.nightmode.widget.ColorFrameLayout;
import com.core.ui.nightmode.widget.ColorImageView;
import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.core.ui.nightmode.widget.ColorTabLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.nightmode.widget.ColorViewPager;
import com.core.ui.rect.NightImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sohu.usercenter.R;

/**
 * Each view reference is final and is set once by the private constructor. A binding can therefore
 * be obtained only through `inflate` or `bind`, and its references never change afterwards.
 */
public final class ActivityPersonalMineBinding implements ViewBinding {
  /**
   * This is exposed only through `getRoot`. `bind` casts the view it receives to
   * `CoordinatorLayout`, so the layout's top element must be a `CoordinatorLayout`, or binding
   * fails with a `ClassCastException`.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final NightImageView avatar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout clFollow;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ColorTextView detailArea;

  @NonNull
  public final ColorTextView detailDesc;

  @NonNull
  public final ColorTextView detailGender;

  @NonNull
  public final ColorTextView detailName;

  @NonNull
  public final ColorTextView diaryAdd;

  @NonNull
  public final FrameLayout editContainer;

  @NonNull
  public final ColorTextView fansCount;

  @NonNull
  public final ColorFrameLayout fl;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final LinearLayout flFans;

  @NonNull
  public final LinearLayout flFollow;

  @NonNull
  public final ColorFrameLayout flNoLogin;

  @NonNull
  public final ColorFrameLayout flToLogin;

  @NonNull
  public final ColorFrameLayout flTool;

  @NonNull
  public final ColorFrameLayout flTop;

  @NonNull
  public final NightImageView floatAvatar;

  @NonNull
  public final ImageView floatClose;

  @NonNull
  public final TextView floatFollow;

  @NonNull
  public final FrameLayout floatFollowContainer;

  @NonNull
  public final TextView floatName;

  @NonNull
  public final TextView follow;

  @NonNull
  public final FrameLayout followContainer;

  @NonNull
  public final ColorTextView followCount;

  @NonNull
  public final ColorImageView ivRight;

  @NonNull
  public final ColorLinerLayout ivUcMsgCenter;

  @NonNull
  public final NightImageView ivWeatherCover;

  @NonNull
  public final ColorLinerLayout llBrowsingHistory;

  @NonNull
  public final ColorLinerLayout llCollect;

  @NonNull
  public final ColorLinerLayout llDiscuss;

  @NonNull
  public final ColorLinerLayout llHeader;

  @NonNull
  public final ColorLinerLayout llLock;

  @NonNull
  public final ColorLinerLayout llPushHistory;

  @NonNull
  public final ColorTabLayout llTab;

  @NonNull
  public final ColorLinerLayout llTools;

  @NonNull
  public final ColorConstraintLayout loginHeader;

  @NonNull
  public final ColorImageView nologinSetting;

  @NonNull
  public final ColorImageView rightIcon;

  @NonNull
  public final RelativeLayout rlWeather;

  @NonNull
  public final RelativeLayout rlWeatherContent;

  @NonNull
  public final ColorImageView setting;

  @NonNull
  public final ImageView tabBack;

  @NonNull
  public final ColorTextView tabName;

  @NonNull
  public final ColorImageView tabSetting;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ColorTextView tvBrief;

  @NonNull
  public final ColorTextView tvCity;

  @NonNull
  public final ColorTextView tvEdit;

  @NonNull
  public final TextView tvFansTip;

  @NonNull
  public final ColorTextView tvTip;

  @NonNull
  public final ColorTextView tvWeather;

  @NonNull
  public final ColorTextView tvWeatherError;

  @NonNull
  public final ColorViewPager vpTab;

  /**
   * Many parameters share a type; for example, a long run of them are `ColorTextView`. Swapping
   * two arguments in the call from `bind` would still compile but would wire the wrong views, so
   * the argument order there must match this parameter list exactly.
   */
  private ActivityPersonalMineBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull NightImageView avatar, @NonNull ImageView back,
      @NonNull ConstraintLayout clFollow, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ColorTextView detailArea, @NonNull ColorTextView detailDesc,
      @NonNull ColorTextView detailGender, @NonNull ColorTextView detailName,
      @NonNull ColorTextView diaryAdd, @NonNull FrameLayout editContainer,
      @NonNull ColorTextView fansCount, @NonNull ColorFrameLayout fl,
      @NonNull FrameLayout flAvatar, @NonNull LinearLayout flFans, @NonNull LinearLayout flFollow,
      @NonNull ColorFrameLayout flNoLogin, @NonNull ColorFrameLayout flToLogin,
      @NonNull ColorFrameLayout flTool, @NonNull ColorFrameLayout flTop,
      @NonNull NightImageView floatAvatar,
      @NonNull ImageView floatClose, @NonNull TextView floatFollow,
      @NonNull FrameLayout floatFollowContainer, @NonNull TextView floatName,
      @NonNull TextView follow, @NonNull FrameLayout followContainer,
      @NonNull ColorTextView followCount, @NonNull ColorImageView ivRight,
      @NonNull ColorLinerLayout ivUcMsgCenter, @NonNull NightImageView ivWeatherCover,
      @NonNull ColorLinerLayout llBrowsingHistory, @NonNull ColorLinerLayout llCollect,
      @NonNull ColorLinerLayout llDiscuss, @NonNull ColorLinerLayout llHeader,
      @NonNull ColorLinerLayout llLock, @NonNull ColorLinerLayout llPushHistory,
      @NonNull ColorTabLayout llTab, @NonNull ColorLinerLayout llTools,
      @NonNull ColorConstraintLayout loginHeader,
      @NonNull ColorImageView nologinSetting, @NonNull ColorImageView rightIcon,
      @NonNull RelativeLayout rlWeather, @NonNull RelativeLayout rlWeatherContent,
      @NonNull ColorImageView setting,
      @NonNull ImageView tabBack, @NonNull ColorTextView tabName,
      @NonNull ColorImageView tabSetting, @NonNull Toolbar toolBar,
      @NonNull ColorTextView tvBrief, @NonNull ColorTextView tvCity,
      @NonNull ColorTextView tvEdit, @NonNull TextView tvFansTip,
      @NonNull ColorTextView tvTip, @NonNull ColorTextView tvWeather,
      @NonNull ColorTextView tvWeatherError, @NonNull ColorViewPager vpTab) {
    // This only stores references. It searches, copies or checks nothing, so it relies entirely on
    // `bind` having validated every argument.
    this.rootView = rootView;
    this.appBar = appBar;
    this.avatar = avatar;
    this.back = back;
    this.clFollow = clFollow;
    this.collapsingToolbar = collapsingToolbar;
    this.detailArea = detailArea;
    this.detailDesc = detailDesc;
    this.detailGender = detailGender;
    this.detailName = detailName;
    this.diaryAdd = diaryAdd;
    this.editContainer = editContainer;
    this.fansCount = fansCount;
    this.fl = fl;
    this.flAvatar = flAvatar;
    this.flFans = flFans;
    this.flFollow = flFollow;
    this.flNoLogin = flNoLogin;
    this.flToLogin = flToLogin;
    this.flTool = flTool;
    this.flTop = flTop;
    this.floatAvatar = floatAvatar;
    this.floatClose = floatClose;
    this.floatFollow = floatFollow;
    this.floatFollowContainer = floatFollowContainer;
    this.floatName = floatName;
    this.follow = follow;
    this.followContainer = followContainer;
    this.followCount = followCount;
    this.ivRight = ivRight;
    this.ivUcMsgCenter = ivUcMsgCenter;
    this.ivWeatherCover = ivWeatherCover;
    this.llBrowsingHistory = llBrowsingHistory;
    this.llCollect = llCollect;
    this.llDiscuss = llDiscuss;
    this.llHeader = llHeader;
    this.llLock = llLock;
    this.llPushHistory = llPushHistory;
    this.llTab = llTab;
    this.llTools = llTools;
    this.loginHeader = loginHeader;
    this.nologinSetting = nologinSetting;
    this.rightIcon = rightIcon;
    this.rlWeather = rlWeather;
    this.rlWeatherContent = rlWeatherContent;
    this.setting = setting;
    this.tabBack = tabBack;
    this.tabName = tabName;
    this.tabSetting = tabSetting;
    this.toolBar = toolBar;
    this.tvBrief = tvBrief;
    this.tvCity = tvCity;
    this.tvEdit = tvEdit;
    this.tvFansTip = tvFansTip;
    this.tvTip = tvTip;
    this.tvWeather = tvWeather;
    this.tvWeatherError = tvWeatherError;
    this.vpTab = vpTab;
  }

  /**
   * The return type is narrowed from `View` to `CoordinatorLayout`, so callers can use
   * coordinator-specific methods on the root without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * There is no parent, so the root's layout_* attributes from the XML are not turned into layout
   * params. The caller is expected to supply layout params when it later adds the root to a
   * container.
   */
  @NonNull
  public static ActivityPersonalMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params generated from the XML for that parent
    // type. Attaching is forced off here because inflating with attach set to true would return
    // the parent rather than the new root, and `bind` must receive the root.
    View root = inflater.inflate(R.layout.activity_personal_mine, parent, false);
    // Precondition: when `attachToParent` is true, `parent` must not be null, or `addView` throws
    // a `NullPointerException`. When it is false, `parent` only influences the layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach. If a required view is missing, the exception
    // therefore propagates while the half-bound root may already sit inside the parent.
    return bind(root);
  }

  /**
   * Accepts any view tree already inflated from this layout and resolves every required child. The
   * first lookup that comes back null stops the process: no binding is returned, and a
   * `NullPointerException` names the missing ID.
   */
  @NonNull
  public static ActivityPersonalMineBinding bind(@NonNull View rootView) {
    // This holds the ID of the lookup currently being attempted. After a break it still holds the
    // ID that failed, which the code after the block turns into a readable name.
    int id;
    // This labeled block acts as a structured goto. Any failed lookup breaks out, skipping the
    // constructor call, so control falls to the throw at the end. Worked example: if `app_bar` and
    // `avatar` resolve but `back` does not, `id` is set to `R.id.back`, the null check breaks, and
    // the message ends with the resource name of `back`. The later lookups never run, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.app_bar;
      // `findChildViewById` searches only the root's descendants, never the root itself. The view
      // found is cast to the type of the local variable on assignment, so a view of an unrelated
      // class under this ID throws a `ClassCastException` instead of being reported as missing.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.avatar;
      NightImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Lookups mix plain platform or support widgets with the night-mode Color widgets. The
      // declared type of each local decides the cast, so changing a widget's class in the layout
      // requires changing its type here, in the field and in the constructor.
      id = R.id.cl_follow;
      ConstraintLayout clFollow = ViewBindings.findChildViewById(rootView, id);
      if (clFollow == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.detail_area;
      ColorTextView detailArea = ViewBindings.findChildViewById(rootView, id);
      if (detailArea == null) {
        break missingId;
      }

      id = R.id.detail_desc;
      ColorTextView detailDesc = ViewBindings.findChildViewById(rootView, id);
      if (detailDesc == null) {
        break missingId;
      }

      id = R.id.detail_gender;
      ColorTextView detailGender = ViewBindings.findChildViewById(rootView, id);
      if (detailGender == null) {
        break missingId;
      }

      id = R.id.detail_name;
      ColorTextView detailName = ViewBindings.findChildViewById(rootView, id);
      if (detailName == null) {
        break missingId;
      }

      id = R.id.diary_add;
      ColorTextView diaryAdd = ViewBindings.findChildViewById(rootView, id);
      if (diaryAdd == null) {
        break missingId;
      }

      id = R.id.edit_container;
      FrameLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.fans_count;
      ColorTextView fansCount = ViewBindings.findChildViewById(rootView, id);
      if (fansCount == null) {
        break missingId;
      }

      // Each lookup follows the same three steps: record the ID, search for it, and break on null.
      // A new required view must copy all three steps, or a failure would report the previous
      // view's ID.
      id = R.id.fl;
      ColorFrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.fl_avatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.fl_fans;
      LinearLayout flFans = ViewBindings.findChildViewById(rootView, id);
      if (flFans == null) {
        break missingId;
      }

      id = R.id.fl_follow;
      LinearLayout flFollow = ViewBindings.findChildViewById(rootView, id);
      if (flFollow == null) {
        break missingId;
      }

      id = R.id.fl_noLogin;
      ColorFrameLayout flNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (flNoLogin == null) {
        break missingId;
      }

      id = R.id.fl_toLogin;
      ColorFrameLayout flToLogin = ViewBindings.findChildViewById(rootView, id);
      if (flToLogin == null) {
        break missingId;
      }

      id = R.id.fl_tool;
      ColorFrameLayout flTool = ViewBindings.findChildViewById(rootView, id);
      if (flTool == null) {
        break missingId;
      }

      id = R.id.fl_top;
      ColorFrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.float_avatar;
      NightImageView floatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (floatAvatar == null) {
        break missingId;
      }

      id = R.id.float_close;
      ImageView floatClose = ViewBindings.findChildViewById(rootView, id);
      if (floatClose == null) {
        break missingId;
      }

      id = R.id.float_follow;
      TextView floatFollow = ViewBindings.findChildViewById(rootView, id);
      if (floatFollow == null) {
        break missingId;
      }

      id = R.id.float_follow_container;
      FrameLayout floatFollowContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatFollowContainer == null) {
        break missingId;
      }

      id = R.id.float_name;
      TextView floatName = ViewBindings.findChildViewById(rootView, id);
      if (floatName == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.follow_container;
      FrameLayout followContainer = ViewBindings.findChildViewById(rootView, id);
      if (followContainer == null) {
        break missingId;
      }

      id = R.id.follow_count;
      ColorTextView followCount = ViewBindings.findChildViewById(rootView, id);
      if (followCount == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ColorImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // As with every other lookup, the class checked is the local variable's declared type,
      // `ColorLinerLayout`, not anything implied by the ID's spelling.
      id = R.id.iv_uc_msg_center;
      ColorLinerLayout ivUcMsgCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivUcMsgCenter == null) {
        break missingId;
      }

      id = R.id.iv_weather_cover;
      NightImageView ivWeatherCover = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherCover == null) {
        break missingId;
      }

      id = R.id.ll_browsing_history;
      ColorLinerLayout llBrowsingHistory = ViewBindings.findChildViewById(rootView, id);
      if (llBrowsingHistory == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      ColorLinerLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_discuss;
      ColorLinerLayout llDiscuss = ViewBindings.findChildViewById(rootView, id);
      if (llDiscuss == null) {
        break missingId;
      }

      id = R.id.ll_header;
      ColorLinerLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_lock;
      ColorLinerLayout llLock = ViewBindings.findChildViewById(rootView, id);
      if (llLock == null) {
        break missingId;
      }

      id = R.id.ll_push_history;
      ColorLinerLayout llPushHistory = ViewBindings.findChildViewById(rootView, id);
      if (llPushHistory == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      ColorTabLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.ll_tools;
      ColorLinerLayout llTools = ViewBindings.findChildViewById(rootView, id);
      if (llTools == null) {
        break missingId;
      }

      id = R.id.login_header;
      ColorConstraintLayout loginHeader = ViewBindings.findChildViewById(rootView, id);
      if (loginHeader == null) {
        break missingId;
      }

      id = R.id.nologin_setting;
      ColorImageView nologinSetting = ViewBindings.findChildViewById(rootView, id);
      if (nologinSetting == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ColorImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.rl_weather;
      RelativeLayout rlWeather = ViewBindings.findChildViewById(rootView, id);
      if (rlWeather == null) {
        break missingId;
      }

      id = R.id.rl_weather_content;
      RelativeLayout rlWeatherContent = ViewBindings.findChildViewById(rootView, id);
      if (rlWeatherContent == null) {
        break missingId;
      }

      // If the layout contains more than one view with this ID in different branches,
      // `findViewById` on each child in turn returns the first match by child order. Only that
      // match is bound.
      id = R.id.setting;
      ColorImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.tab_back;
      ImageView tabBack = ViewBindings.findChildViewById(rootView, id);
      if (tabBack == null) {
        break missingId;
      }

      id = R.id.tab_name;
      ColorTextView tabName = ViewBindings.findChildViewById(rootView, id);
      if (tabName == null) {
        break missingId;
      }

      id = R.id.tab_setting;
      ColorImageView tabSetting = ViewBindings.findChildViewById(rootView, id);
      if (tabSetting == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_brief;
      ColorTextView tvBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvBrief == null) {
        break missingId;
      }

      id = R.id.tv_city;
      ColorTextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      ColorTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_fans_tip;
      TextView tvFansTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFansTip == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      ColorTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      ColorTextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      id = R.id.tv_weather_error;
      ColorTextView tvWeatherError = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherError == null) {
        break missingId;
      }

      id = R.id.vp_tab;
      // This is the last required lookup. Getting past this check means every ID in the list
      // resolved, so the constructor call below is reached only on complete success.
      ColorViewPager vpTab = ViewBindings.findChildViewById(rootView, id);
      if (vpTab == null) {
        break missingId;
      }

      // This cast is the only point where the root's own type is checked. A root that is not a
      // `CoordinatorLayout` fails here, after all child lookups have already succeeded.
      return new ActivityPersonalMineBinding((CoordinatorLayout) rootView, appBar, avatar, back,
          clFollow, collapsingToolbar, detailArea, detailDesc, detailGender, detailName, diaryAdd,
          editContainer, fansCount, fl, flAvatar, flFans, flFollow, flNoLogin, flToLogin, flTool,
          flTop, floatAvatar, floatClose, floatFollow, floatFollowContainer, floatName, follow,
          followContainer, followCount, ivRight, ivUcMsgCenter, ivWeatherCover, llBrowsingHistory,
          llCollect, llDiscuss, llHeader, llLock, llPushHistory, llTab, llTools, loginHeader,
          nologinSetting, rightIcon, rlWeather, rlWeatherContent, setting, tabBack, tabName,
          tabSetting, toolBar, tvBrief, tvCity, tvEdit, tvFansTip, tvTip, tvWeather,
          tvWeatherError, vpTab);
    }
    // This line is reached only through a break from the block above, so `id` always names the
    // failed lookup. `getResourceName` returns the full package:type/entry form rather than the
    // raw integer, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with `NullPointerException` rather than a checked exception, so
    // callers that want to recover must catch that type explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
