/*
 * Fills the given route map with one entry: the dynamic-page URI maps to an ACTIVITY meta for
 * DynamicNativeActivity in group default_group.
 */
package com.sohu.actions;

import com.sohu.action_annotation.ActionMeta;
import com.sohu.action_core.template.IActionGroup;
import com.sohu.mobile.dynamic_page.DynamicNativeActivity;

import java.util.Map;

public class ActionSdk_Group_dynamicpage_default_group implements IActionGroup {
    public ActionSdk_Group_dynamicpage_default_group() {
    }

    @Override
    public void loadInto(Map<String, ActionMeta> map) {
        // The URI is both the key and the meta's path, so a second put with this key replaces the
        // entry.
        map.put("sohu://com.sohu.mobile/dynamic/page", ActionMeta.build(ActionMeta.Type.ACTIVITY, DynamicNativeActivity.class, "sohu://com.sohu.mobile/dynamic/page", "default_group"));
    }
}
