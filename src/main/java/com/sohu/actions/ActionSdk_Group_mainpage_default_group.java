/*
 * Puts the mainpage module's nine routes into the atlas: six activity screens and three SERVICE
 * targets. All are keyed by full path and placed in group default_group.
 */
package com.sohu.actions;

import com.sohu.action_annotation.ActionMeta;
import com.sohu.action_core.template.IActionGroup;
import com.sohu.mainpage.CommonDialogActionUtil;
import com.sohu.mainpage.activity.AlbumActivity;
import com.sohu.mainpage.activity.RecSubActivity;
import com.sohu.mainpage.fragment.SideScrollControllAction;
import com.sohu.mainpage.shortvideo.activity.SelectVideoCoverActivity;
import com.sohu.mainpage.shortvideo.activity.UploadVideoActivity;
import com.sohu.mainpage.shortvideo.activity.VideoRecordActivity;
import com.sohu.mainpage.shortvideo.activity.VideoShearActivity;
import com.sohu.mainpage.utils.MainReportUtil;

import java.util.Map;

public class ActionSdk_Group_mainpage_default_group implements IActionGroup {
  @Override
  public void loadInto(Map<String, ActionMeta> atlas) {
    // Each call builds a fresh ActionMeta. The same literal is passed as key and as path, so
    // getPath matches the key the entry is looked up by.
    atlas.put("sohu://com.sohu.mobile/mainpage/album_page", ActionMeta.build(ActionMeta.Type.ACTIVITY, AlbumActivity.class, "sohu://com.sohu.mobile/mainpage/album_page", "default_group"));
    atlas.put("sohu://com.sohu.mobile/mainpage/recsub_page", ActionMeta.build(ActionMeta.Type.ACTIVITY, RecSubActivity.class, "sohu://com.sohu.mobile/mainpage/recsub_page", "default_group"));
    // Not every key here starts with mainpage/: native/upgrade and the top-level paths
    // sidescrollcontroll and mainReport are in this table too.
    atlas.put("sohu://com.sohu.mobile/native/upgrade", ActionMeta.build(ActionMeta.Type.SERVICE, CommonDialogActionUtil.class, "sohu://com.sohu.mobile/native/upgrade", "default_group"));
    atlas.put("sohu://com.sohu.mobile/sidescrollcontroll", ActionMeta.build(ActionMeta.Type.SERVICE, SideScrollControllAction.class, "sohu://com.sohu.mobile/sidescrollcontroll", "default_group"));
    // The four short-video screens come from com.sohu.mainpage.shortvideo.activity, yet all their
    // keys use the mainpage/ segment.
    atlas.put("sohu://com.sohu.mobile/mainpage/upload_video_page", ActionMeta.build(ActionMeta.Type.ACTIVITY, UploadVideoActivity.class, "sohu://com.sohu.mobile/mainpage/upload_video_page", "default_group"));
    atlas.put("sohu://com.sohu.mobile/mainpage/video_record_page", ActionMeta.build(ActionMeta.Type.ACTIVITY, VideoRecordActivity.class, "sohu://com.sohu.mobile/mainpage/video_record_page", "default_group"));
    atlas.put("sohu://com.sohu.mobile/mainpage/video_share_page", ActionMeta.build(ActionMeta.Type.ACTIVITY, VideoShearActivity.class, "sohu://com.sohu.mobile/mainpage/video_share_page", "default_group"));
    atlas.put("sohu://com.sohu.mobile/mainpage/select_video_cover_page", ActionMeta.build(ActionMeta.Type.ACTIVITY, SelectVideoCoverActivity.class, "sohu://com.sohu.mobile/mainpage/select_video_cover_page", "default_group"));
    // A later put into the same atlas overwrites an earlier one with an equal key. So for a shared
    // path, this table's entry replaces one from any table loaded before it.
    atlas.put("sohu://com.sohu.mobile/mainReport", ActionMeta.build(ActionMeta.Type.SERVICE, MainReportUtil.class, "sohu://com.sohu.mobile/mainReport", "default_group"));
  }
}
