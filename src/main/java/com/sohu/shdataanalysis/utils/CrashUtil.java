/*
 * Records an error code with extra text as an analytics event; reportError8220 and reportError8031
 * differ only in the code they pass to recordCrash. The event is stored asynchronously by an
 * InsertEventTask on SHPoolExecutor, not uploaded here.
 */
package com.sohu.shdataanalysis.utils;

import android.text.TextUtils;

import com.sohu.shdataanalysis.bean.eventBean.ActionEventBean;
import com.sohu.shdataanalysis.constant.SHConstant;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.SHEventConfigure;
import com.sohu.shdataanalysis.pub.SPMUtils;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.task.insert.InsertEventTask;
import com.sohu.shdataanalysis.thread.SHPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashUtil {

    public static void reportError8220(String aext) {
        recordCrash("8220", aext);
    }

    public static void reportError8031(String aext) {
        recordCrash("8031", aext);
    }

    private static void recordCrash(String acode, String aext) {
        // Nothing is recorded in debug mode or before SHEventConfigure is initialized.
        if (SHConstant.debugEnabled||!SHEventConfigure.isInitialized()) {
            return;
        }
        String time = System.currentTimeMillis() + "";
        ActionEventBean actionEventBean = new ActionEventBean();
        BuryPointBean buryPointBean = new BuryPointBean();
        buryPointBean.spm = SPMUtils.defaultSpm();
        // The start and end times are the same timestamp string; a null result from fillEventBean
        // ends the call with nothing recorded.
        ActionEventBean eventBean = (ActionEventBean) SHEvent.fillEventBean(actionEventBean, time, time, null, null, buryPointBean);
        if (eventBean == null) {
            return;
        }

        eventBean.setAcode(acode);
        eventBean.setAext(aext);

        // Failures while serializing are printed, and JSON errors are also logged; neither is
        // thrown to the caller. The task is queued only when the JSON text is non-empty.
        try {
            JSONObject jsonObject = eventBean.toJson();
            String jsonStr = jsonObject.toString();
            LogPrintUtils.logDebug("Crash    jsonStr   " + jsonStr);
            if (!TextUtils.isEmpty(jsonStr)) {
                SHPoolExecutor.getInstance().execute(new InsertEventTask(1, 4, jsonStr, null, System.currentTimeMillis()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogPrintUtils.logError("------JSON解析错误-------" + e.getMessage() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
