/*
 * Records ActionSdk_Group_video_default_group in a table keyed by group name, appending to any
 * list already stored under default_group.
 */
package com.sohu.actions;

import com.sohu.action_core.template.IActionGroup;
import com.sohu.action_core.template.IActionRoot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActionSdk_Root_video implements IActionRoot {
    @Override
    public void loadInto(Map<String, List<Class<? extends IActionGroup>>> map) {
        // 初始化分组
        if (map.get("default_group") == null) {
            map.put("default_group", new ArrayList<Class<? extends IActionGroup>>());
        }
        // Each call appends, so calling twice lists this class twice.
        map.get("default_group").add(ActionSdk_Group_video_default_group.class);
    }
}
