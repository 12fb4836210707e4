/*
 * Handles the vision/questionDeleted action by posting a VisionQuestionDeletedEvent, flagged as
 * deleted, on the default EventBus when isDeleted equals 1.
 */
package com.sohu.news;

import android.content.Context;

import androidx.annotation.Nullable;

import com.live.common.constant.EventConsts;
import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;
import com.sohu.shdataanalysis.utils.LogPrintUtils;

import org.greenrobot.eventbus.EventBus;

@Action(path = "sohu://com.sohu.mobile/vision/questionDeleted")
public class VisionQuestionDeleteActionUtil extends AbsService {
    @Extra
    public  int isDeleted;

    @Override
    public void serve(@Nullable @org.jetbrains.annotations.Nullable Context context) {
        Actions.inject(this);
        LogPrintUtils.logError("devuser: 获取的删除：" + isDeleted);
        // Only exactly 1 posts the event. 0, the int default when nothing sets the field, and
        // every other number post nothing.
        if (isDeleted == 1) {
            EventConsts.VisionQuestionDeletedEvent visionQuestionDeletedEvent = new EventConsts.VisionQuestionDeletedEvent();
            visionQuestionDeletedEvent.questionDeleted = true;
            EventBus.getDefault().post(visionQuestionDeletedEvent);
        }
    }

}
