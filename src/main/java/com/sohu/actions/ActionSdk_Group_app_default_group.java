/*
 * Puts the app module's seven routes into the atlas, each keyed by its full path string and placed
 * in group default_group. Map.put replaces an earlier entry with the same key, so a path loaded
 * twice keeps the entry from the later table.
 */
package com.sohu.actions;

import com.sohu.action_annotation.ActionMeta;
import com.sohu.action_core.template.IActionGroup;
import com.sohu.mobile.DiaryActionUtil;
import com.sohu.mobile.DynamicSDKInitListener;
import com.sohu.mobile.FollowRedDotActionUtil;
import com.sohu.mobile.HideBottomBarUtil;
import com.sohu.mobile.main.MainActivity;
import com.sohu.mobile.share.ShareImageUtil;
import com.sohu.pushlibrary.pushModel.activity.ReceiveActivity;

import java.util.Map;

public class ActionSdk_Group_app_default_group implements IActionGroup {
  @Override
  public void loadInto(Map<String, ActionMeta> atlas) {
    // The keys mix hosts such as com.sohu.mobile and com.telvira.home. The whole string is the
    // key, so host and path must both match exactly.
    atlas.put("sohu://com.sohu.mobile/native/push_receiver", ActionMeta.build(ActionMeta.Type.ACTIVITY, ReceiveActivity.class, "sohu://com.sohu.mobile/native/push_receiver", "default_group"));
    atlas.put("sohu://com.telvira.home/publish_user_content", ActionMeta.build(ActionMeta.Type.SERVICE, DiaryActionUtil.class, "sohu://com.telvira.home/publish_user_content", "default_group"));
    atlas.put("sohu://com.telvira.home/hide_bottom_bar", ActionMeta.build(ActionMeta.Type.SERVICE, HideBottomBarUtil.class, "sohu://com.telvira.home/hide_bottom_bar", "default_group"));
    atlas.put("sohu://com.telvira.follow_tab/red_dot", ActionMeta.build(ActionMeta.Type.SERVICE, FollowRedDotActionUtil.class, "sohu://com.telvira.follow_tab/red_dot", "default_group"));
    // This mainpage/ path is registered here rather than in the mainpage table, so a path's prefix
    // does not show which table holds it.
    atlas.put("sohu://com.sohu.mobile/mainpage/main_page", ActionMeta.build(ActionMeta.Type.ACTIVITY, MainActivity.class, "sohu://com.sohu.mobile/mainpage/main_page", "default_group"));
    atlas.put("sohu://com.telvira.dynamic/init_finish", ActionMeta.build(ActionMeta.Type.SERVICE, DynamicSDKInitListener.class, "sohu://com.telvira.dynamic/init_finish", "default_group"));
    atlas.put("sohu://com.telvira.home/share_image", ActionMeta.build(ActionMeta.Type.SERVICE, ShareImageUtil.class, "sohu://com.telvira.home/share_image", "default_group"));
  }
}
