/*
 * Uploads one batch of stored type-1 rows, given to the constructor, to the URL from
 * NetUrlConstants.getSvUrl. It deletes them from the database once the server answers with code
 * 200 and a message containing "success". Any other outcome, including a null response, only logs
 * an error and leaves the rows stored.
 */
package com.sohu.shdataanalysis.task.upload.pv;

import android.text.TextUtils;

import com.sohu.shdataanalysis.bean.SQLiteBean;
import com.sohu.shdataanalysis.db.DBManager;
import com.sohu.shdataanalysis.net.CommonResp;
import com.sohu.shdataanalysis.net.NetClient;
import com.sohu.shdataanalysis.net.NetUrlConstants;
import com.sohu.shdataanalysis.utils.EventBeanDecorate;
import com.sohu.shdataanalysis.utils.LogPrintUtils;

import java.util.List;

public class UploadPVSeparateTask implements Runnable {

    private List<SQLiteBean> pvs;

    public UploadPVSeparateTask(List<SQLiteBean> actions) {
        this.pvs = actions;
    }

    private void uploadPVs(List<SQLiteBean> actions) {
        // The body comes from buildPvInfo without the formatJson step that UploadPVTask applies on
        // its inline path.
        String jsonStr = EventBeanDecorate.instance.buildPvInfo(actions);
        if (TextUtils.isEmpty(jsonStr)) {
            LogPrintUtils.logError("UploadPVSeparateTask  run()  TextUtils.isEmpty(jsonStr)=true");
            return;
        }
        String url = NetUrlConstants.getSvUrl();
        CommonResp commenResp = NetClient.post(url, jsonStr);
        if (commenResp != null && commenResp.getCode() == 200) {
            String message = commenResp.getMessage();
            if (!TextUtils.isEmpty(message) && message.contains("success")) {
                // The ids of the first and last rows bound the deletion; for example, ids 101 and
                // 120 give deleteRange(1, 101, 120).
                long startIdTemp = actions.get(0).getId();
                long endIdTemp = startIdTemp;
                if (actions.size() > 1) {
                    endIdTemp = actions.get(actions.size() - 1).getId();
                }
                DBManager.deleteRange(1, startIdTemp, endIdTemp);
            } else {
                LogPrintUtils.logError("UploadPVSeparateTask   run()   失败  Message-->"
                        + message + "时间：" + System.currentTimeMillis());
            }
        } else {
            LogPrintUtils.logError("UploadPVSeparateTask   run()   失败  时间："
                    + System.currentTimeMillis());
        }
    }

    @Override
    public void run() {
        if (pvs != null && pvs.size() > 0) {
            uploadPVs(pvs);
        }
    }
}
