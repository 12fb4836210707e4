package com.sohu.action_core.template;

import java.util.List;
import java.util.Map;

/**
 * A module's root table: adds the module's group tables under their group names.
 */
public interface IActionRoot {
    /**
     * Values are lists because several modules add tables under one group name, such as
     * default_group.
     */
    void loadInto(Map<String, List<Class<? extends IActionGroup>>> routes);
}
