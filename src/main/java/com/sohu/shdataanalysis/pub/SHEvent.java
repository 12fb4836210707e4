/*
 * Turns PV, EV and action events into JSON and queues them for storage. Each send method does
 * nothing when SHConstant.debugEnabled is true or SHEventConfigure is not initialized. Otherwise
 * it creates the event bean, fills the shared fields through fillEventBean, serializes the bean
 * and submits an InsertEventTask to the SHPoolExecutor singleton. The task's second argument is 1
 * for PV, 2 for EV and 3 for action events. Previous-page values come from GlobalBuryManager and
 * current ones from the BuryPointBean passed in, while sendActionEventRaw skips fillEventBean and
 * takes plain strings.
 */
package com.sohu.shdataanalysis.pub;

import android.text.TextUtils;

import com.sohu.shdataanalysis.bean.CommonConfigure;
import com.sohu.shdataanalysis.bean.eventBean.ActionEventBean;
import com.sohu.shdataanalysis.bean.eventBean.BaseEventBean;
import com.sohu.shdataanalysis.bean.eventBean.EVEventBean;
import com.sohu.shdataanalysis.bean.eventBean.PVEventBean;
import com.sohu.shdataanalysis.constant.SHConstant;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.sohu.shdataanalysis.task.insert.InsertEventTask;
import com.sohu.shdataanalysis.thread.SHPoolExecutor;
import com.sohu.shdataanalysis.utils.LogPrintUtils;
import com.sohu.shdataanalysis.utils.StringUtil;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件统计接口
 * 1.SHEventConfigure中添加事件配置
 */
public final class SHEvent
{
    //页面统计的开始/结束，空实现
    public static void notifyStart(String content)
    {
    }

    public static void notifyEnd(String content)
    {
    }


    /**
     * EV事件
     */
    public static void sendEv(PageInfoBean evPageInfo, BuryPointBean bean)
    {
        // Passes null for both page infos, so fillEventBean uses the global bean's page info as
        // the refer page.
        sendEvWithPages(evPageInfo, null, null, bean);
    }

    public static void sendEvWithPage(PageInfoBean evPageInfo, PageInfoBean pvPageInfo, BuryPointBean bean)
    {
        sendEvWithPages(evPageInfo, pvPageInfo, null, bean);
    }

    public static void sendEvWithPages(PageInfoBean evPageInfo, PageInfoBean pvPageInfo, PageInfoBean referPageInfo, BuryPointBean bean)
    {
        // When debugEnabled is true nothing is built or queued.
        if (!SHConstant.debugEnabled)
        {
            //必须已初始化
            boolean isInited = SHEventConfigure.isInitialized();
            if (!isInited) return;

            // In the EV and action paths the log time and the timestamp are the same millisecond
            // value.
            String timeStamp = "" + System.currentTimeMillis();
            String logTime = timeStamp;
            EVEventBean eventBean = new EVEventBean();
            BaseEventBean baseEventBean = fillEventBean(eventBean, timeStamp, logTime, pvPageInfo, referPageInfo, bean);
            // A null result means the shared debug or initialization checks failed, and nothing is
            // sent.
            if (baseEventBean == null) return;

            // The EV page info is set after filling, since fillEventBean sets only the PV and
            // refer page info.
            eventBean.setEvPageInfo(evPageInfo);

            try
            {
                String jsonString = eventBean.toJson().toString();
                LogPrintUtils.logDebug("EV   jsonStr   ------->" + jsonString);

                if (!TextUtils.isEmpty(jsonString))
                {
                    // The JSON is produced on the caller's thread before queueing, so later
                    // changes to the beans do not alter the queued string.
                    SHPoolExecutor.getInstance().execute(new InsertEventTask(1, 2
                            , jsonString, null, System.currentTimeMillis()));
                }

            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Event(行为事件)
     */
    public static void sendActionEvent(String acode, BuryPointBean bean, PageInfoBean pvPageInfo, PageInfoBean referPageInfo, String aext)
    {
        if (!SHConstant.debugEnabled)
        {
            //必须已初始化
            boolean isInited = SHEventConfigure.isInitialized();
            if (!isInited) return;

            String timeStamp = "" + System.currentTimeMillis();
            String logTime = timeStamp;
            ActionEventBean eventBean = new ActionEventBean();
            BaseEventBean baseEventBean = fillEventBean(eventBean, timeStamp, logTime, pvPageInfo, referPageInfo, bean);
            if (baseEventBean == null) return;

            // The action code and extension are set after the common fields.
            eventBean.setAcode(acode);
            eventBean.setAext(aext);

            try
            {
                String jsonString = eventBean.toJson().toString();
                LogPrintUtils.logDebug("Event    jsonStr   " + jsonString);

                if (!TextUtils.isEmpty(jsonString))
                {
                    SHPoolExecutor.getInstance().execute(new InsertEventTask(1, 3
                            , jsonString, null, System.currentTimeMillis()));
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                LogPrintUtils.logDebug("------JSON解析错误-------" + e.getMessage());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public static void sendActionEventWithPage(String acode, BuryPointBean bean, PageInfoBean pvPageInfo, String aext)
    {
        sendActionEvent(acode, bean, pvPageInfo, null, aext);
    }

    public static void sendActionEventSimple(String acode, BuryPointBean bean, String aext)
    {
        sendActionEvent(acode, bean, null, null, aext);
    }

    //使用拆开的基本数据发送行为事件
    public static void sendActionEventRaw(String acode, String beforePage, String currentPage, String spm, String spm_pre, String aext, String pv_id)
    {
        if (!SHConstant.debugEnabled)
        {
            //必须已初始化
            boolean isInited = SHEventConfigure.isInitialized();
            if (!isInited) return;

            String timeStamp = "" + System.currentTimeMillis();
            String logTime = timeStamp;
            ActionEventBean eventBean = new ActionEventBean();

            // Fields are set one by one instead of through fillEventBean, so no page info, scm or
            // previous pvId is set, and spm_pre comes from the caller rather than from the global
            // bean.
            eventBean.setTimestamp(timeStamp);
            eventBean.setSessionId(CommonConfigure.sessionId);
            eventBean.setSpmCnt(spm);
            eventBean.setSpmPre(spm_pre);
            eventBean.setAcode(acode);
            eventBean.setAext(aext);
            eventBean.setLogTime(logTime);
            eventBean.setPvId(pv_id);

            try
            {
                String jsonString = eventBean.toJson().toString();
                LogPrintUtils.logDebug("Event    jsonStr   " + jsonString);

                if (!TextUtils.isEmpty(jsonString))
                {
                    SHPoolExecutor.getInstance().execute(new InsertEventTask(1, 3
                            , jsonString, null, System.currentTimeMillis()));
                }

            }
            catch (JSONException e)
            {
                e.printStackTrace();
                LogPrintUtils.logError("------JSON解析错误-------" + e.getMessage());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public static String mapToJson(HashMap<String, String> map)
    {
        JSONObject json = new JSONObject();
        try
        {
            // Each value is escaped with StringUtil.escapeSpecialChars before it is put. A
            // JSONException stops the loop and returns the keys added so far, and the key order
            // follows HashMap iteration.
            Iterator<String> iterator = map.keySet().iterator();
            for (; iterator.hasNext(); )
            {
                String key = iterator.next();
                String value = map.get(key);
                json.put(key, StringUtil.escapeSpecialChars(value));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * PV、Event通用
     */
    public static BaseEventBean fillEventBean(BaseEventBean eventBean, String timeStamp, String logTime, PageInfoBean pageInfoBean, PageInfoBean referPageInfo, BuryPointBean buryBean)
    {
        // Returns null when debug is on or the SDK is not initialized, and callers treat null as
        // do not send.
        if (!SHConstant.debugEnabled && SHEventConfigure.isInitialized())
        {
            eventBean.setSessionId(CommonConfigure.sessionId);

            eventBean.setLogTime(logTime);
            eventBean.setTimestamp(timeStamp);

            //content_title 双引号转单引号
            PageInfoBean newPageInfoBean = pageInfoBean;
            // The quote replacement changes the caller's PageInfoBean in place, and that same
            // object is what the event keeps; e.g. the title say "hi" becomes say 'hi'.
            if (pageInfoBean != null && !TextUtils.isEmpty(pageInfoBean.getContent_title()))
            {
                String pageTitle = pageInfoBean.getContent_title();
                pageTitle = pageTitle.replace("\"", "'");
                pageInfoBean.setContent_title(pageTitle);
            }
            eventBean.setPvPageInfo(newPageInfoBean);

            // getGlobalBean creates a bean if none exists, so preBuryBean is never null here. The
            // refer page therefore falls back to its pageInfoBean, which may itself be null.
            BuryPointBean preBuryBean = GlobalBuryManager.getGlobalBean();
            //referPage默认为前一页面
            eventBean.setReferPageInfo(referPageInfo == null ? preBuryBean.pageInfoBean : referPageInfo);
            if (preBuryBean != null)
            {
                eventBean.setScmPre(preBuryBean.scm);
                eventBean.setSpmPre(preBuryBean.spm);
                eventBean.setPvIdPre(preBuryBean.pvId);
            }

            // Without a bury bean the current scm, spm and pvId stay unset.
            if (buryBean != null)
            {
                eventBean.setScmCnt(buryBean.scm);
                eventBean.setSpmCnt(buryBean.spm);
                eventBean.setPvId(buryBean.pvId);
            }

            return eventBean;
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns the global bean's spm, or one built from its B, C and D segments when that spm is
     * empty.
     */
    public static String getSpm(String spm)
    {
        //当前global的spm
        BuryPointBean globalBean = GlobalBuryManager.getGlobalBean();
        if (TextUtils.isEmpty(globalBean.spm)) {
            return SPMUtils.buildSpm(globalBean.spmB, globalBean.spmC, globalBean.spmD);
        }
        else {
            return globalBean.spm;
        }
    }

    /**
     * PV事件
     */
    public static void sendPvEvent(String timeStamp, String logTime, PageInfoBean pageInfoBean, BuryPointBean buryBean)
    {
        // Delegates with no refer page, so the global bean's page info becomes the refer page.
        sendPvEventFull(timeStamp, logTime, pageInfoBean, null, buryBean);
    }

    public static void sendPvEventFull(String timeStamp, String logTime, PageInfoBean pageInfoBean, PageInfoBean referPageInfo, BuryPointBean buryBean)
    {
        if (!SHConstant.debugEnabled)
        {
            //必须已初始化
            boolean isInited = SHEventConfigure.isInitialized();
            if (!isInited) return;

            // Here the timestamp and log time come from the caller, unlike in the EV and action
            // paths.
            PVEventBean pvEventBean = new PVEventBean();
            BaseEventBean baseEventBean = fillEventBean(pvEventBean, timeStamp, logTime, pageInfoBean, referPageInfo, buryBean);

            if (baseEventBean == null) return;

            try
            {
                String jsonString = pvEventBean.toJson().toString();
                LogPrintUtils.logDebug("PV    jsonStr   " + jsonString);

                //将PV数据插入数据库
                if (!TextUtils.isEmpty(jsonString))
                {
                    SHPoolExecutor.getInstance().execute(new InsertEventTask(1, 1
                            , jsonString, null, System.currentTimeMillis()));
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                LogPrintUtils.logDebug("error!!" + e.getMessage());
            }

            // SPMUtils.refreshSpm runs after queueing even when serialization threw, since both
            // catches fall through; only the earlier returns skip it.
            SPMUtils.refreshSpm();
        }
    }
}
