/*
 * Uploads a given list of crash records in one request and, once the server confirms, removes them
 * from the database. run() hands the list to uploadBatch, which builds JSON with
 * EventBeanDecorate, posts it to the getSaUrl() address and deletes by id range in database type
 * 4. After any failure the records stay stored, so a later query of type 4 can return them again.
 */
package com.sohu.shdataanalysis.task.upload.crash;

import android.text.TextUtils;

import com.sohu.shdataanalysis.bean.SQLiteBean;
import com.sohu.shdataanalysis.db.DBManager;
import com.sohu.shdataanalysis.net.CommonResp;
import com.sohu.shdataanalysis.net.NetClient;
import com.sohu.shdataanalysis.net.NetUrlConstants;
import com.sohu.shdataanalysis.utils.EventBeanDecorate;
import com.sohu.shdataanalysis.utils.LogPrintUtils;

import java.util.List;

/**
 * 用于上传崩溃信息的线程任务，单独开一个线程上传
 */
public class UploadCrashSeparateTask implements Runnable {

    private List<SQLiteBean> beans;

    public UploadCrashSeparateTask(List<SQLiteBean> beans) {
        this.beans = beans;
    }

    /**
     * 上传崩溃数据，成功后删除已上传的记录
     */
    private void uploadBatch(List<SQLiteBean> beans) {
        String jsonStr = EventBeanDecorate.instance.buildActionInfoWithVersion(beans);
        if (TextUtils.isEmpty(jsonStr)) {
            LogPrintUtils.logError("UploadCrashSeparateTask" + "  run()  TextUtils.isEmpty(jsonStr)=true");
            return;
        }
        CommonResp post = NetClient.post(NetUrlConstants.getSaUrl(), jsonStr);
        // Success needs both HTTP 200 and a response message containing "success"; anything else
        // is only logged.
        if (post != null && post.getCode() == 200) {
            //这个地方根据返回json判断是否成功了
            String result = post.getMessage();
            if (!TextUtils.isEmpty(result) && result.contains("success")) {
                // Deletes one range from the first bean's id to the last bean's id rather than id
                // by id; with a single bean, start equals end, e.g. id 7 gives 7 to 7.
                long startIndex = beans.get(0).getId();
                long endIndex = startIndex;
                if (beans.size() > 1)
                    endIndex = beans.get(beans.size() - 1).getId();
                DBManager.deleteRange(4, startIndex, endIndex);
            } else {
                LogPrintUtils.logError("UploadCrashSeparateTask" + "   run()   失败  Message-->" + result + "时间：" + System.currentTimeMillis());
            }
        } else {
            LogPrintUtils.logError("UploadCrashSeparateTask" + "    run()   失败  " + System.currentTimeMillis());
        }
    }

    @Override
    public void run() {
        // A null or empty list makes the task a no-op, which also keeps beans.get(0) from being
        // reached on an empty list.
        if (beans != null && beans.size() > 0) {
            uploadBatch(beans);
        }
    }

}
