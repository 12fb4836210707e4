/*
 * Handles like-state requests arriving on a routed action path, choosing the operation from the
 * injected action extra. Action 1 saves a like for the source id and page source, 2 looks it up
 * and returns a result intent whose boolean "likeStatus" is true when a record exists, and 3
 * deletes it. Any other action value does nothing.
 */
package com.live.common.util;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.live.common.dao.SHMLikeModel;
import com.live.common.database.SHMLikeModelDBManager;
import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;

@Action(path = "sohu://com.telvira.follow/likeStatus")
public class LikeStatusActionUtil extends AbsService {

    @Extra
    public String sourceId = "";

    @Extra
    public int pageSource = 1;

    @Extra
    public int action = 1;

    @Override
    public void serve(@Nullable @org.jetbrains.annotations.Nullable Context context) {
        // Injection must run before the fields are read; the declared defaults are what the fields
        // hold until then.
        Actions.inject(this);
        if (action == 1) {
            SHMLikeModelDBManager.Companion.saveLike(sourceId, pageSource);
        } else if (action == 2) {
            SHMLikeModel shmLikeModel = SHMLikeModelDBManager.Companion.queryLike(sourceId,pageSource);
            Intent intent = new Intent();
            intent.putExtra("likeStatus", shmLikeModel != null);
            Actions.setResult(this, 0, intent);
        } else if (action == 3) {
            SHMLikeModelDBManager.Companion.deleteLike(sourceId,pageSource);
        }
    }
}
