/*
 * Action service for the save-news-history path. After Actions.inject(this) it records a browse
 * entry of type 1 for the given news and author, but only when articleType is 2; any other value,
 * including the default 0, records nothing.
 */
package com.live.common;

import android.content.Context;

import androidx.annotation.Nullable;

import com.live.common.util.BrowsingHistoryUtils;
import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;

@Action(path = "sohu://com.sohu.mobile/common/saveNewsHistory")
public class SaveNewsHistoryAction extends AbsService {

    @Extra
    public String newsId;

    @Extra
    public String authorId;

    @Extra
    public int articleType;
    
    @Override
    public void serve(@Nullable Context context) {
        Actions.inject(this);
        if (articleType == 2){
            BrowsingHistoryUtils.recordBrowse(1, newsId, authorId);
        }

    }
}
