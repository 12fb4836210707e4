package com.sohu.action_core.template;

import com.sohu.action_annotation.ActionMeta;

import java.util.Map;

/**
 * A route group table: puts each route path of the group with its entry into the atlas.
 */
public interface IActionGroup {
    /**
     * Entries are keyed by path; a path already in the atlas is overwritten.
     */
    void loadInto(Map<String, ActionMeta> atlas);
}
