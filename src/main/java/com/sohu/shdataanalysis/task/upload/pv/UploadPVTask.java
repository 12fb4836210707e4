/*
 * Collects stored type-1 rows through a query cut off at the current time, posts them to the sv
 * URL, and deletes rows whose upload the server confirms. At most 20 rows go up directly through
 * uploadPVs on the running thread. For more, run splits the rows into consecutive chunks of 20 and
 * submits one UploadPVSeparateTask per chunk to SHPoolExecutor, whose threads then upload and
 * delete each chunk on their own.
 */
package com.sohu.shdataanalysis.task.upload.pv;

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

public class UploadPVTask implements Runnable {

    private void uploadPVs(List<SQLiteBean> actions) {
        String jsonStr = EventBeanDecorate.instance.buildPvInfo(actions);
        // Formatting happens before the empty check, so the check tests the formatted text that
        // will be posted.
        jsonStr = StringUtil.formatJson(jsonStr);
        if (TextUtils.isEmpty(jsonStr)) {
            LogPrintUtils.logError("UploadPVTask  run()  TextUtils.isEmpty(jsonStr)=true");
            return;
        }
        String url = NetUrlConstants.getSvUrl();
        CommonResp commenResp = NetClient.post(url, jsonStr);
        if (commenResp != null && commenResp.getCode() == 200) {
            String message = commenResp.getMessage();
            if (!TextUtils.isEmpty(message) && message.contains("success")) {

                long startIdTemp = actions.get(0).getId();
                long endIdTemp = startIdTemp;
                if (actions.size() > 1) {
                    endIdTemp = actions.get(actions.size() - 1).getId();
                }
                DBManager.deleteRange(1, startIdTemp, endIdTemp);

            } else {
                LogPrintUtils.logError("UploadPVTask   run()   失败  Message-->"
                        + message + "时间：" + System.currentTimeMillis());
            }
        } else {
            LogPrintUtils.logError("UploadPVTask   run()   失败  时间："
                    + System.currentTimeMillis());
        }
    }

    @Override
    public void run() {
        long late_timestamp = System.currentTimeMillis();
        List<SQLiteBean> actions = DBManager.queryByTypeBefore(1, late_timestamp);
        if (actions == null || actions.size() == 0) {
            return;
        }
        int actionSize = actions.size();
        if (actionSize <= 20) {
            uploadPVs(actions);
        } else {
            // The chunk count rounds up: 61 rows give 61 / 20 = 3, plus one for the remainder of
            // 1, so there are four chunks, the last holding only index 60.
            int loopCount = actionSize / 20;
            if ((actionSize % 20) > 0) {
                loopCount = loopCount + 1;
            }
            for (int j = 0; j < loopCount; j++) {
                List<SQLiteBean> actionList = new ArrayList<>(32);
                // The i < actionSize bound keeps the final, shorter chunk from reading past the
                // end of the list.
                for (int i = j * 20; i < (j + 1) * 20 && i < actionSize; i++) {
                    actionList.add(actions.get(i));
                }
                SHPoolExecutor.getInstance().execute(new UploadPVSeparateTask(actionList));
            }
        }
    }
}
