/*
 * Handles the hide-bottom-bar action path by posting a HideBottomBarEvent that carries isShow on
 * the default EventBus.
 */
package com.sohu.mobile;

import android.content.Context;

import androidx.annotation.Nullable;

import com.live.common.bean.HideBottomBarEvent;
import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;

import org.greenrobot.eventbus.EventBus;

@Action(path = "sohu://com.telvira.home/hide_bottom_bar")
public class HideBottomBarUtil extends AbsService {

    @Extra
    public int isShow = 1;


    @Override
    public void serve(@Nullable Context context) {
        Actions.inject(this);
        // Posted after injection, so the event carries the injected value.
        EventBus.getDefault().post(new HideBottomBarEvent(isShow));
    }
}
