/*
 * Reads the crash records of database type 4, passing the current time as the cutoff, and uploads
 * each one on its own. run() wraps every record in a one-element list and submits an
 * UploadCrashSeparateTask for it to the shared SHPoolExecutor. The requests may therefore run in
 * parallel, and each deletes only its own record on success. run() returns once the tasks are
 * queued, not when they finish.
 */
package com.sohu.shdataanalysis.task.upload.crash;

import android.text.TextUtils;

import com.sohu.shdataanalysis.bean.SQLiteBean;
import com.sohu.shdataanalysis.db.DBManager;
import com.sohu.shdataanalysis.net.CommonResp;
import com.sohu.shdataanalysis.net.NetClient;
import com.sohu.shdataanalysis.net.NetUrlConstants;
import com.sohu.shdataanalysis.thread.SHPoolExecutor;
import com.sohu.shdataanalysis.utils.EventBeanDecorate;
import com.sohu.shdataanalysis.utils.LogPrintUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于上传崩溃信息的线程任务
 */
public class UploadCrashTask implements Runnable {

    /**
     * 批量上传崩溃数据
     */
    private void uploadBatch(List<SQLiteBean> infos) {
        String jsonStr = EventBeanDecorate.instance.buildActionInfo(infos);
        LogPrintUtils.logError("111111111="+jsonStr);
        if (TextUtils.isEmpty(jsonStr)) {
            LogPrintUtils.logError("UploadCrashTask" + "  run()  TextUtils.isEmpty(jsonStr)=true");
            return;
        }
        CommonResp post = NetClient.post(NetUrlConstants.getSaUrl(), jsonStr);
        if (post != null && post.getCode() == 200) {
            //这个地方根据返回json判断是否成功了
            String result = post.getMessage();
            if (!TextUtils.isEmpty(result) && result.contains("success")) {
                long startIndex = infos.get(0).getId();
                long endIndex = startIndex;
                if (infos.size() > 1)
                    endIndex = infos.get(infos.size() - 1).getId();
                DBManager.deleteRange(4, startIndex, endIndex);
            } else {
                LogPrintUtils.logError("UploadCrashTask" + "   run()   失败  Message-->" + result + "时间：" + System.currentTimeMillis());
            }
        } else {
            LogPrintUtils.logError("UploadCrashTask" + "    run()   失败  " + System.currentTimeMillis());
        }
    }

    @Override
    public void run() {
        List<SQLiteBean> infos = DBManager.queryByTypeBefore(4, System.currentTimeMillis());
        // A null or empty result ends the run after a log line, so no tasks are queued.
        if (infos == null || infos.size() == 0) {
            LogPrintUtils.logError("UploadCrashTask" + "  run()  (infos == null || infos.size() == 0)");
            return;
        }
        int size = infos.size();
        // One task per record: 5 crash records lead to 5 separate POSTs, each deleting a range of
        // a single id.
        for (int i = 0; i < size; i++) {
            ArrayList<SQLiteBean> list = new ArrayList<>();
            list.add(infos.get(i));
            UploadCrashSeparateTask task = new UploadCrashSeparateTask(list);
            SHPoolExecutor.getInstance().execute(task);
        }

    }

}
