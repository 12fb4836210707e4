/*
 * Uploads one group of exposure and click records, handed in by the constructor, as a single
 * request on a pool thread. uploadBatch turns the list into JSON through buildExpInfo and posts it
 * to the getSeUrl() address. On a confirmed success it deletes the matching id range from database
 * type 2; on any failure it only logs and leaves the records stored.
 */
package com.sohu.shdataanalysis.task.upload.ev;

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
 * 用于上传曝光和点击信息的线程任务子线程(多线程执行)
 */

public class UploadEVSeparateTask implements Runnable {

    private List<SQLiteBean> beans;

    public UploadEVSeparateTask(List<SQLiteBean> beans) {
        this.beans = beans;
    }


    /**
     * 上传曝光和点击的数据
     */
    private void uploadBatch(List<SQLiteBean> list) {

        // The JSON comes from the parameter, but the ids to delete come from the beans field;
        // run() passes that field, so both refer to the same list.
        String jsonStr = EventBeanDecorate.instance.buildExpInfo(list);
        if (TextUtils.isEmpty(jsonStr)) {
            LogPrintUtils.logError("UploadEVSeparateTask" + "  run()  TextUtils.isEmpty(json) = true -->");
            return;
        }
        CommonResp post = NetClient.post(NetUrlConstants.getSeUrl(), jsonStr);
        if (post != null && post.getCode() == 200) {
            //这个地方根据返回json判断是否成功了
            String result = post.getMessage();
            // HTTP 200 alone is not enough: the message must also contain "success" before
            // anything is deleted.
            if (!TextUtils.isEmpty(result) && result.contains("success")) {
                long startIndex = beans.get(0).getId();
                long endIndex = startIndex;
                // With one bean the range is a single id, e.g. 12 to 12.
                if (beans.size() > 1)
                    endIndex = beans.get(beans.size() - 1).getId();
                DBManager.deleteRange(2, startIndex, endIndex);
            } else {
                LogPrintUtils.logError("UploadEVSeparateTask" + "   run()   失败  Message-->" + result + "时间：" + System.currentTimeMillis());
            }
        } else {
            LogPrintUtils.logError("UploadEVSeparateTask" + "   run()   失败  " + System.currentTimeMillis());

        }
    }

    @Override
    public void run() {
        // A null or empty list skips the upload, so beans.get(0) is never reached on an empty
        // list.
        if (beans != null && beans.size() > 0) {
            uploadBatch(beans);
        }
    }
}
