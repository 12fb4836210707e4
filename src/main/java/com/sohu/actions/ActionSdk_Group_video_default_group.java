/*
 * Fills a route table with one entry that maps the video detail page URI to activity metadata for
 * VideoDetailActivity.
 */
package com.sohu.actions;

import com.sohu.action_annotation.ActionMeta;
import com.sohu.action_core.template.IActionGroup;
import com.sohu.video.view.activity.VideoDetailActivity;

import java.util.Map;

public class ActionSdk_Group_video_default_group implements IActionGroup {
    @Override
    public void loadInto(Map<String, ActionMeta> map) {
        // Map.put overwrites any entry already stored under this URI key.
        map.put("sohu://com.sohu.mobile/video/video_detail_page", ActionMeta.build(ActionMeta.Type.ACTIVITY, VideoDetailActivity.class, "sohu://com.sohu.mobile/video/video_detail_page", "default_group"));
    }
}
