/*
 * Serves an action that loads its extras, clears the stored user info through SHMUserInfoUtils and
 * the cache through SHMUFUtils, then reports result 0 with no data.
 */
package com.sohu.login.actions;

import android.content.Context;

import androidx.annotation.Nullable;

import com.live.common.bean.login.SHMUserInfoUtils;
import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;
import com.sohu.login.utils.SHMUFUtils;

@Action(path = "sohu://com.telvira.home/clear_login_status")
public class ClearUserInfoActions extends AbsService {

    @Extra
    public String nothing;

    @Override
    public void serve(@Nullable Context context) {
        Actions.inject(this);
        SHMUserInfoUtils.clearUserInfo();
        SHMUFUtils.clearUserCache();
        // Runs only after both clears return, so a throw from either leaves no result set.
        Actions.setResult(this, 0, null);
    }
}
