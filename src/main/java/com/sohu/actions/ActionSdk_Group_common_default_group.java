package com.sohu.actions;

import com.sohu.action_annotation.ActionMeta;
import com.sohu.action_core.template.IActionGroup;
import com.live.common.TopicPosterAction;
import com.live.common.comment.MyCommentReplyActivity;
import com.live.common.util.FakeContainerActivity;
import com.live.common.util.LikeStatusActionUtil;

import java.util.Map;

public class ActionSdk_Group_common_default_group implements IActionGroup {
  @Override
  public void loadInto(Map<String, ActionMeta> atlas) {
    atlas.put("sohu://com.telvira.follow/likeStatus", ActionMeta.build(ActionMeta.Type.SERVICE, LikeStatusActionUtil.class, "sohu://com.telvira.follow/likeStatus", "default_group"));
    atlas.put("sohu://com.sohu.mobile/feed/negative_feedback", ActionMeta.build(ActionMeta.Type.ACTIVITY, FakeContainerActivity.class, "sohu://com.sohu.mobile/feed/negative_feedback", "default_group"));
    atlas.put("sohu://com.sohu.mobile/common/my_reply", ActionMeta.build(ActionMeta.Type.ACTIVITY, MyCommentReplyActivity.class, "sohu://com.sohu.mobile/common/my_reply", "default_group"));
    atlas.put("sohu://com.sohu.mobile/common/openShare", ActionMeta.build(ActionMeta.Type.SERVICE, TopicPosterAction.class, "sohu://com.sohu.mobile/common/openShare", "default_group"));
  }
}
