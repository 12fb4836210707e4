/*
 * Puts six account routes into the atlas: three activity screens and three SERVICE targets from
 * com.sohu.login.actions, all in group default_group.
 */
package com.sohu.actions;

import com.sohu.action_annotation.ActionMeta;
import com.sohu.action_core.template.IActionGroup;
import com.sohu.login.actions.ClearUserInfoActions;
import com.sohu.login.actions.LoginActions;
import com.sohu.login.actions.UserInfoActions;
import com.sohu.login.view.activity.SHMBindMobileActivity;
import com.sohu.login.view.activity.SHMCancellationAccountActivity;
import com.sohu.login.view.activity.SHMCancellationByPhoneActivity;

import java.util.Map;

public class ActionSdk_Group_login_default_group implements IActionGroup {
  @Override
  public void loadInto(Map<String, ActionMeta> atlas) {
    // Each put call builds a new ActionMeta, so no two entries share a holder or its state.
    atlas.put("sohu://com.sohu.mobile/account/cancellationByMobie", ActionMeta.build(ActionMeta.Type.ACTIVITY, SHMCancellationByPhoneActivity.class, "sohu://com.sohu.mobile/account/cancellationByMobie", "default_group"));
    atlas.put("sohu://com.sohu.mobile/user/cancellation", ActionMeta.build(ActionMeta.Type.ACTIVITY, SHMCancellationAccountActivity.class, "sohu://com.sohu.mobile/user/cancellation", "default_group"));
    atlas.put("sohu://com.sohu.mobile/user/bind_phone", ActionMeta.build(ActionMeta.Type.ACTIVITY, SHMBindMobileActivity.class, "sohu://com.sohu.mobile/user/bind_phone", "default_group"));
    atlas.put("sohu://com.sohu.mobile/user/login", ActionMeta.build(ActionMeta.Type.SERVICE, LoginActions.class, "sohu://com.sohu.mobile/user/login", "default_group"));
    atlas.put("sohu://com.sohu.mobile/user/userInfo", ActionMeta.build(ActionMeta.Type.SERVICE, UserInfoActions.class, "sohu://com.sohu.mobile/user/userInfo", "default_group"));
    // This key uses the com.telvira.home host while the other five use com.sohu.mobile, so a
    // caller must send that host to find this route.
    atlas.put("sohu://com.telvira.home/clear_login_status", ActionMeta.build(ActionMeta.Type.SERVICE, ClearUserInfoActions.class, "sohu://com.telvira.home/clear_login_status", "default_group"));
  }
}
