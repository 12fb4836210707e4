/*
 * Handles the follow-tab red-dot action path by posting a new UpdateFollowRedDotEvent, which
 * carries no data, on the default EventBus.
 */
package com.sohu.mobile;

import android.content.Context;

import androidx.annotation.Nullable;

import com.live.common.bean.UpdateFollowRedDotEvent;
import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;

import org.greenrobot.eventbus.EventBus;

@Action(path = "sohu://com.telvira.follow_tab/red_dot")
public class FollowRedDotActionUtil extends AbsService {


    @Override
    public void serve(@Nullable @org.jetbrains.annotations.Nullable Context context) {
        // Called even though this class declares no extra fields.
        Actions.inject(this);
        EventBus.getDefault().post(new UpdateFollowRedDotEvent());
    }
}
