/*
 * Handles an action route that deletes browsing history, either all of it or only the entries
 * whose ids are passed.
 */
package com.sohu.usercenter.view.activity;

import android.content.Context;

import androidx.annotation.Nullable;

import com.core.utils.LogPrintUtils;
import com.google.gson.Gson;
import com.live.common.util.BrowsingHistoryUtils;
import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;

import java.util.List;

@Action(path = "sohu://com.sohu.mobile/myHistory/deleteData")
public class DeleteHistoryDataActionUtil extends AbsService {
    @Extra
    public List ids;

    @Extra
    public int deleteAll;


    @Override
    public void serve(@Nullable @org.jetbrains.annotations.Nullable Context context) {
        // Injection runs first because it fills ids and deleteAll from the request before they are
        // read.
        Actions.inject(this);
        LogPrintUtils.logVerbose("zhangsan:获取的deleteAll：" + deleteAll + "----获取的ids:" + ids);

        // Only the value 1 clears all history; any other value, including the default 0, falls
        // through to per-id deletion.
        if (deleteAll == 1) {
            BrowsingHistoryUtils.clearHistory();
        } else {
            //清除单个
            if (ids != null) {
                Gson gson = new Gson();
                // The list is copied into a String array for the deletion call; a null list
                // deletes nothing.
                String[] arrayIds = (String[]) ids.toArray(new String[]{});
                BrowsingHistoryUtils.deleteHistory(arrayIds);
            }
        }
    }
}
