/*
 * Appends ActionSdk_Group_app_default_group to the "default_group" list in the shared routes map,
 * creating an empty ArrayList first if none exists; a second call adds it again.
 */
package com.sohu.actions;

import com.sohu.action_core.template.IActionGroup;
import com.sohu.action_core.template.IActionRoot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActionSdk_Root_app implements IActionRoot {
  @Override
  public void loadInto(Map<String, List<Class<? extends IActionGroup>>> routes) {
    if (routes.get("default_group") == null) {
      routes.put("default_group", new ArrayList<Class<? extends IActionGroup>>());
    }
    routes.get("default_group").add(ActionSdk_Group_app_default_group.class);
  }
}
