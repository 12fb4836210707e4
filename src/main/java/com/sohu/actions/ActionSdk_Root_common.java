/*
 * Adds ActionSdk_Group_common_default_group to the routes map's "default_group" list, creating
 * that list when absent, so other roots' groups already there are kept.
 */
package com.sohu.actions;

import com.sohu.action_core.template.IActionGroup;
import com.sohu.action_core.template.IActionRoot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActionSdk_Root_common implements IActionRoot {
  @Override
  public void loadInto(Map<String, List<Class<? extends IActionGroup>>> routes) {
    if (routes.get("default_group") == null) {
      routes.put("default_group", new ArrayList<Class<? extends IActionGroup>>());
    }
    routes.get("default_group").add(ActionSdk_Group_common_default_group.class);
  }
}
