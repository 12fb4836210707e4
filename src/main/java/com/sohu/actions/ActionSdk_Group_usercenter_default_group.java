package com.sohu.actions;

import com.sohu.action_annotation.ActionMeta;
import com.sohu.action_core.template.IActionGroup;
import com.sohu.usercenter.utils.PrivacyUpdateActionUtil;
import com.sohu.usercenter.view.activity.AccountSettingsActivity;
import com.sohu.usercenter.view.activity.DeleteHistoryDataActionUtil;
import com.sohu.usercenter.view.activity.DiaryActivity;
import com.sohu.usercenter.view.activity.FeedbackActivity;
import com.sohu.usercenter.view.activity.LoadHistoryDataActionUtil;
import com.sohu.usercenter.view.activity.PersonalZoneActivity;
import com.sohu.usercenter.view.activity.SettingsActivity;

import java.util.Map;

public class ActionSdk_Group_usercenter_default_group implements IActionGroup {
  @Override
  public void loadInto(Map<String, ActionMeta> atlas) {
    // Map.put replaces any entry already stored under the same URI, so whichever group loads last
    // wins for a shared key.
    atlas.put("sohu://com.sohu.mobile/user_center/setting", ActionMeta.build(ActionMeta.Type.ACTIVITY, SettingsActivity.class, "sohu://com.sohu.mobile/user_center/setting", "default_group"));
    atlas.put("sohu://com.sohu.mobile/myHistory/deleteData", ActionMeta.build(ActionMeta.Type.SERVICE, DeleteHistoryDataActionUtil.class, "sohu://com.sohu.mobile/myHistory/deleteData", "default_group"));
    atlas.put("sohu://com.sohu.mobile/myHistory/recordData", ActionMeta.build(ActionMeta.Type.SERVICE, LoadHistoryDataActionUtil.class, "sohu://com.sohu.mobile/myHistory/recordData", "default_group"));
    atlas.put("sohu://com.sohu.mobile/account/settings", ActionMeta.build(ActionMeta.Type.ACTIVITY, AccountSettingsActivity.class, "sohu://com.sohu.mobile/account/settings", "default_group"));
    atlas.put("sohu://com.sohu.mobile/blog/landing_page", ActionMeta.build(ActionMeta.Type.ACTIVITY, DiaryActivity.class, "sohu://com.sohu.mobile/blog/landing_page", "default_group"));
    atlas.put("sohu://com.sohu.mobile/user_center/privacy_update_check", ActionMeta.build(ActionMeta.Type.SERVICE, PrivacyUpdateActionUtil.class, "sohu://com.sohu.mobile/user_center/privacy_update_check", "default_group"));
    atlas.put("sohu://com.sohu.mobile/user/personal_zone_guest", ActionMeta.build(ActionMeta.Type.ACTIVITY, PersonalZoneActivity.class, "sohu://com.sohu.mobile/user/personal_zone_guest", "default_group"));
    atlas.put("sohu://com.sohu.mobile/feedback/page", ActionMeta.build(ActionMeta.Type.ACTIVITY, FeedbackActivity.class, "sohu://com.sohu.mobile/feedback/page", "default_group"));

  }
}
