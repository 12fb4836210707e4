/*
 * Puts five news routes into the atlas, four ACTIVITY and one SERVICE, each keyed by full path in
 * group default_group.
 */
package com.sohu.actions;

import com.sohu.action_annotation.ActionMeta;
import com.sohu.action_core.template.IActionGroup;
import com.sohu.news.ArticleActivity;
import com.sohu.news.H5Activity;
import com.sohu.news.HybridActivity;
import com.sohu.news.VisionQuestionDeleteActionUtil;
import com.sohu.news.flutter.DorbeLioFlutterActivity;

import java.util.Map;

public class ActionSdk_Group_news_default_group implements IActionGroup {
  @Override
  public void loadInto(Map<String, ActionMeta> atlas) {
    // The key and path share one literal, so getPath returns the same key the entry was stored
    // under.
    atlas.put("sohu://com.sohu.mobile/news/article_page", ActionMeta.build(ActionMeta.Type.ACTIVITY, ArticleActivity.class, "sohu://com.sohu.mobile/news/article_page", "default_group"));
    atlas.put("sohu://com.sohu.mobile/news/hybrid_page", ActionMeta.build(ActionMeta.Type.ACTIVITY, HybridActivity.class, "sohu://com.sohu.mobile/news/hybrid_page", "default_group"));
    atlas.put("sohu://com.sohu.mobile/news/h5", ActionMeta.build(ActionMeta.Type.ACTIVITY, H5Activity.class, "sohu://com.sohu.mobile/news/h5", "default_group"));
    // The only SERVICE entry among the activity screens here. Its key uses the vision/ segment,
    // not news/.
    atlas.put("sohu://com.sohu.mobile/vision/questionDeleted", ActionMeta.build(ActionMeta.Type.SERVICE, VisionQuestionDeleteActionUtil.class, "sohu://com.sohu.mobile/vision/questionDeleted", "default_group"));
    // A common/ path is registered in this table, with DorbeLioFlutterActivity from
    // com.sohu.news.flutter as its target. So which table holds a path cannot be read from its
    // segments.
    atlas.put("sohu://com.sohu.mobile/common/has_title_page", ActionMeta.build(ActionMeta.Type.ACTIVITY, DorbeLioFlutterActivity.class, "sohu://com.sohu.mobile/common/has_title_page", "default_group"));
  }
}
