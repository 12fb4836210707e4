package com.sohu.usercenter.view.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.core.data.bean.DBQueryArticleBean;
import com.google.gson.Gson;
import com.live.common.util.BrowsingHistoryUtils;
import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;
import com.sohu.usercenter.utils.UCDateUtils;

import java.util.Date;
import java.util.List;

/**
 * Routed service that hands the latest browsing history rows to the caller as JSON under "data";
 * deleteData then removes rows by their ids.
 */
@Action(path = "sohu://com.sohu.mobile/myHistory/recordData")
public class LoadHistoryDataActionUtil extends AbsService {

    /**
     * Replies with result code 0. An empty history gives "[]" under "data", and a null list gives
     * "null". The query gets the current time formatted by UCDateUtils, and 20.
     */
    @Override
    public void serve(@Nullable Context context) {
        List<DBQueryArticleBean> records = BrowsingHistoryUtils.queryHistory(UCDateUtils.formatDateTime(new Date()), 20);
        Intent intent = new Intent();
        intent.putExtra("data", new Gson().toJson(records));
        Actions.setResult(this, 0, intent);
    }
}
