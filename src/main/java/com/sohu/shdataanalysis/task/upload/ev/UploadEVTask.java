/*
 * Uploads stored exposure and click records of database type 2 in groups of at most 20. run()
 * queries records with the current time as the cutoff. Up to 20 records are sent right away on the
 * calling thread by uploadBatch. More than 20 are split into groups of 20, and each group goes to
 * an UploadEVSeparateTask on SHPoolExecutor. Either path deletes the uploaded id range only when
 * the server reply contains "success".
 */
package com.sohu.shdataanalysis.task.upload.ev;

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

/**
 * 用于上传曝光和点击信息的线程任务    统一策略20条上传一次
 */

public class UploadEVTask implements Runnable {


    /**
     * 上传曝光和点击的数据，最大不能超过20条
     * */
    private void uploadBatch(List<SQLiteBean> infos) {

        String jsonStr = EventBeanDecorate.instance.buildExpInfo(infos);
        // Only this inline path runs the JSON through StringUtil.formatJson; the separate tasks
        // post buildExpInfo's output as is.
        jsonStr = StringUtil.formatJson(jsonStr);

        if (TextUtils.isEmpty(jsonStr)) {
            LogPrintUtils.logError("UploadEVTask" + "  run()  TextUtils.isEmpty(json) = true -->");
            return;
        }

        CommonResp post = NetClient.post(NetUrlConstants.getSeUrl(), jsonStr);
        if (post != null && post.getCode() == 200) {
            //这个地方根据返回json判断是否成功了
            String result = post.getMessage();
            if (!TextUtils.isEmpty(result) && result.contains("success")) {
                long startIndex = infos.get(0).getId();
                long endIndex = startIndex;
                if (infos.size() > 1)
                    endIndex = infos.get(infos.size() - 1).getId();
                DBManager.deleteRange(2, startIndex, endIndex);
            } else {
                LogPrintUtils.logError("UploadEVTask" + "   run()   失败  Message-->" + result + "时间：" + System.currentTimeMillis());
            }
        } else {
            LogPrintUtils.logError("UploadEVTask" + "   run()   失败  " + System.currentTimeMillis());

        }


    }

    @Override
    public void run() {
        List<SQLiteBean> infos = DBManager.queryByTypeBefore(2, System.currentTimeMillis());
        if (infos == null || infos.size() == 0) {
            LogPrintUtils.logError("UploadEVTask" + "  run()  (infos == null || infos.size() == 0)");

            return;
        }
        int size = infos.size();
        // Exactly 20 records still take the inline branch.
        if (size > 20) {//满20条的话就单独将20条一起开启一个线程上传
            // Ceiling division: 45 records give 45 / 20 = 2, plus one for the remainder of 5, so 3
            // tasks.
            int taskC = size / 20;
            if (size % 20 > 0) {
                taskC++;
            }
            for (int i = 0; i < taskC; i++) {
                // A capacity of 32 holds a full group of 20 without resizing.
                ArrayList<SQLiteBean> list = new ArrayList<>(32);
                int fromIndex = i * 20;
                // The break stops the last group at size, so with 45 records the groups cover
                // indexes 0–19, 20–39 and 40–44.
                for (int j = fromIndex; j < (i+1)*20; j++) {
                    if(j >= size){
                        break;
                    }
                    list.add(infos.get(j));
                }
                UploadEVSeparateTask task = new UploadEVSeparateTask(list);
                SHPoolExecutor.getInstance().execute(task);
            }
        } else {
            uploadBatch(infos);
        }
    }
}
