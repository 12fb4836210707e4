/*
 * Puts nothing, so loading this group leaves the atlas unchanged.
 */
package com.sohu.actions;

import com.sohu.action_annotation.ActionMeta;
import com.sohu.action_core.template.IActionGroup;

import java.util.Map;

public class ActionSdk_Group_mptc_common_default_group implements IActionGroup {
  @Override
  public void loadInto(Map<String, ActionMeta> atlas) {
  }
}
