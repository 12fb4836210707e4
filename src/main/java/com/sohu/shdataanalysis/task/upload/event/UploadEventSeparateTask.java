/*
 * Uploads one batch of stored type-3 rows, handed in by the constructor, to the backup URL and
 * removes them from the database only after the server confirms. run skips a null or empty batch;
 * uploadEvents builds the JSON body, posts it, and checks both the HTTP code and the reply message
 * before deleting.
 */
package com.sohu.shdataanalysis.task.upload.event;

import android.text.TextUtils;

import com.sohu.shdataanalysis.bean.SQLiteBean;
import com.sohu.shdataanalysis.db.DBManager;
import com.sohu.shdataanalysis.net.CommonResp;
import com.sohu.shdataanalysis.net.NetClient;
import com.sohu.shdataanalysis.net.NetUrlConstants;
import com.sohu.shdataanalysis.utils.EventBeanDecorate;
import com.sohu.shdataanalysis.utils.LogPrintUtils;

import java.util.List;

public class UploadEventSeparateTask implements Runnable {

    /**
     * Set once by the constructor and read on the pool thread; the list is used in its given
     * order, so its first and last elements fix the id range that gets deleted.
     */
    private List<SQLiteBean> events;

    public UploadEventSeparateTask(List<SQLiteBean> events) {
        this.events = events;
    }

    private void uploadEvents(List<SQLiteBean> actions) {
        String jsonStr = EventBeanDecorate.instance.buildActionInfo(actions);// 拼接数据
        if (TextUtils.isEmpty(jsonStr)) {
            LogPrintUtils.logError("UploadEventSeparateTask  run()  TextUtils.isEmpty(jsonStr)=true");
            return;
        }
        String url = NetUrlConstants.getSaBackupUrl();
        CommonResp commenResp = NetClient.post(url, jsonStr);// 上传数据
        if (commenResp != null && commenResp.getCode() == 200) {// 上传数据结果回调
            String message = commenResp.getMessage();
            if (!TextUtils.isEmpty(message) && message.contains("success")) {
                // For example, a batch with ids 41 to 60 calls deleteRange(3, 41, 60), and a
                // single row with id 7 calls deleteRange(3, 7, 7).
                long startIdTemp = actions.get(0).getId();
                long endIdTemp = startIdTemp;
                if (actions.size() > 1) {
                    endIdTemp = actions.get(actions.size() - 1).getId();
                }
                DBManager.deleteRange(3, startIdTemp, endIdTemp);// 删除已经上传的数据
            } else {
                LogPrintUtils.logError("UploadEventSeparateTask   run()   失败  Message-->"
                        + message + "时间：" + System.currentTimeMillis());
            }
        } else {
            LogPrintUtils.logError("UploadEventSeparateTask    run()   失败  " +
                    System.currentTimeMillis());
        }
    }

    @Override
    public void run() {
        if (events != null && events.size() > 0) {
            uploadEvents(events);
        }
    }
}
