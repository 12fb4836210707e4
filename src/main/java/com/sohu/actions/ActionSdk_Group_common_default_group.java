package com.sohu.actions;

import com.sohu.action_annotation.ActionMeta;
import com.sohu.action_core.template.IActionGroup;
import com.live.common.util.LikeStatusActionUtil;

import java.util.Map;

public class ActionSdk_Group_common_default_group implements IActionGroup {
  @Override
  public void loadInto(Map<String, ActionMeta> atlas) {
    atlas.put("sohu://com.telvira.follow/likeStatus", ActionMeta.build(ActionMeta.Type.SERVICE, LikeStatusActionUtil.class, "sohu://com.telvira.follow/likeStatus", "default_group"));
  }
}
