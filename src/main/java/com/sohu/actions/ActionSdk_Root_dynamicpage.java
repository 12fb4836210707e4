/*
 * Registers the default_group group class under its group name, so that group's routes can be
 * loaded later by name.
 */
package com.sohu.actions;

import com.sohu.action_core.template.IActionGroup;
import com.sohu.action_core.template.IActionRoot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActionSdk_Root_dynamicpage implements IActionRoot {
    public ActionSdk_Root_dynamicpage() {
    }

    @Override
    public void loadInto(Map<String, List<Class<? extends IActionGroup>>> map) {
        // The list is created only when absent, so any group classes already listed under this
        // name are kept rather than overwritten.
        if (map.get("default_group") == null) {
            map.put("default_group", new ArrayList<>());
        }

        map.get("default_group").add(ActionSdk_Group_dynamicpage_default_group.class);
    }
}
