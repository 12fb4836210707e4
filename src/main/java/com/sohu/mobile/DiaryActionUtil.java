/*
 * Handles the publish-user-content action path by posting a ToDiaryEvent that carries the from
 * value on the default EventBus.
 */
package com.sohu.mobile;

import android.content.Context;

import androidx.annotation.Nullable;

import com.live.common.bean.ToDiaryEvent;
import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;

import org.greenrobot.eventbus.EventBus;

@Action(path = "sohu://com.telvira.home/publish_user_content")
public class DiaryActionUtil extends AbsService {

    @Extra
    public int from;

    @Override
    public void serve(@Nullable @org.jetbrains.annotations.Nullable Context context) {
        // Runs before the post, so any value injected into from is the one sent.
        Actions.inject(this);
        EventBus.getDefault().post(new ToDiaryEvent(from));
    }
}
