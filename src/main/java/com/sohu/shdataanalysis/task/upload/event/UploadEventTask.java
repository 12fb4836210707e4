/*
 * Reads stored type-3 rows through a query whose cutoff is the moment run starts, uploads them to
 * the backup URL, and deletes each batch after a confirmed success. Up to 20 rows are sent on the
 * running thread by uploadEvents. Larger sets are cut into chunks of 20, and each chunk is queued
 * on SHPoolExecutor as an UploadEventSeparateTask, so chunks upload and delete independently and
 * in no fixed order.
 */
package com.sohu.shdataanalysis.task.upload.event;

import android.text.TextUtils;

import com.sohu.shdataanalysis.bean.SQLiteBean;
import com.sohu.shdataanalysis.db.DBManager;
import com.sohu.shdataanalysis.net.CommonResp;
import com.sohu.shdataanalysis.net.NetClient;
import com.sohu.shdataanalysis.net.NetUrlConstants;
import com.sohu.shdataanalysis.thread.SHPoolExecutor;
import com.sohu.shdataanalysis.utils.EventBeanDecorate;
import com.sohu.shdataanalysis.utils.LogPrintUtils;
import com.sohu.shdataanalysis.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class UploadEventTask implements Runnable {

    private void uploadEvents(List<SQLiteBean> actions) {
        String jsonStr = EventBeanDecorate.instance.buildActionInfo(actions);// 拼接数据
        // Only this inline path passes the body through StringUtil.formatJson; the chunked path
        // posts the builder's output as is, and the empty check below tests the formatted text.
        jsonStr = StringUtil.formatJson(jsonStr);
        if (TextUtils.isEmpty(jsonStr)) {
            LogPrintUtils.logError("UploadEventTask  run()  TextUtils.isEmpty(jsonStr)=true");
            return;
        }
        String url = NetUrlConstants.getSaBackupUrl();
        CommonResp commenResp = NetClient.post(url, jsonStr);// 上传数据
        if (commenResp != null && commenResp.getCode() == 200) {// 上传数据结果回调
            String message = commenResp.getMessage();
            if (!TextUtils.isEmpty(message) && message.contains("success")) {
                // The same deletion rule applies as in the chunk task: the bounds are the ids of
                // the first and last rows sent.
                long startIdTemp = actions.get(0).getId();
                long endIdTemp = startIdTemp;
                if (actions.size() > 1) {
                    endIdTemp = actions.get(actions.size() - 1).getId();
                }
                DBManager.deleteRange(3, startIdTemp, endIdTemp);// 删除已经上传的数据
            } else {
                LogPrintUtils.logError("UploadEventTask   run()   失败  Message-->"
                        + message + "时间：" + System.currentTimeMillis());
            }
        } else {
            LogPrintUtils.logError("UploadEventTask    run()   失败  "
                    + System.currentTimeMillis());
        }
    }

    @Override
    public void run() {
        long last5MinHour = System.currentTimeMillis();// late_timestamp
        List<SQLiteBean> actions = DBManager.queryByTypeBefore(3, last5MinHour);// 从数据库获取数据
        if (actions == null || actions.size() == 0) {
            return;
        }
        int actionSize = actions.size();
        if (actionSize <= 20) {
            uploadEvents(actions);
        } else {
            // Ceiling division: for 45 rows, 45 / 20 = 2 with remainder 5, so there are three
            // chunks holding indexes 0-19, 20-39 and 40-44.
            int loopCount = actionSize / 20;
            if ((actionSize % 20) > 0) {
                loopCount = loopCount + 1;
            }
            for (int j = 0; j < loopCount; j++) {
                // A capacity of 32 exceeds the chunk size of 20, so the list never has to grow.
                List<SQLiteBean> actionList = new ArrayList<>(32);
                for (int i = j * 20; i < (j + 1) * 20 && i < actionSize; i++) {
                    actionList.add(actions.get(i));
                }
                SHPoolExecutor.getInstance().execute(new UploadEventSeparateTask(actionList));
            }
        }
    }
}
