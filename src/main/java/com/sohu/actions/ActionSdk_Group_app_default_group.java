package com.sohu.actions;

import com.sohu.action_annotation.ActionMeta;
import com.sohu.action_core.template.IActionGroup;
import com.sohu.pushlibrary.pushModel.activity.ReceiveActivity;

import java.util.Map;

public class ActionSdk_Group_app_default_group implements IActionGroup {
  @Override
  public void loadInto(Map<String, ActionMeta> atlas) {
    atlas.put("sohu://com.sohu.mobile/native/push_receiver", ActionMeta.build(ActionMeta.Type.ACTIVITY, ReceiveActivity.class, "sohu://com.sohu.mobile/native/push_receiver", "default_group"));
  }
}
