/*
 * Carries the fields shared by the event beans in this package and turns them into a JSONObject
 * with snake_case keys. toJson rebuilds the public json field on each call, and the subclasses
 * call it first, then add their own keys to that same object before returning it.
 */
package com.sohu.shdataanalysis.bean.eventBean;

import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseEventBean {

    public PageInfoBean pvPageInfo;
    public PageInfoBean referPageInfo;

    /**
     * The string fields default to empty so their keys appear in the JSON even when never set,
     * while sessionId has no default and starts null.
     */
    public String spmCnt = "";
    public String spmPre = "";
    public String scmPre = "";
    public String scmCnt = "";
    public String timestamp = "";
    public String logTime = "";
    public String sessionId;

    public String pvId = "";
    public String pvIdPre = "";

    /**
     * Holds the last object built by toJson; it is reassigned on every call, so subclasses read it
     * right after super.toJson().
     */
    public JSONObject json;

    public String getLogTime() {
        return logTime;
    }

    public String getPvId() {
        return pvId;
    }

    public String getPvIdPre() {
        return pvIdPre;
    }

    public PageInfoBean getPvPageInfo() {
        return pvPageInfo;
    }

    public PageInfoBean getReferPageInfo() {
        return referPageInfo;
    }

    public String getScmCnt() {
        return scmCnt;
    }

    public String getScmPre() {
        return scmPre;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSpmCnt() {
        return spmCnt;
    }

    public String getSpmPre() {
        return spmPre;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }

    public void setPvId(String pvId) {
        this.pvId = pvId;
    }

    public void setPvIdPre(String pvIdPre) {
        this.pvIdPre = pvIdPre;
    }

    public void setPvPageInfo(PageInfoBean pvPageInfo) {
        this.pvPageInfo = pvPageInfo;
    }

    public void setReferPageInfo(PageInfoBean referPageInfo) {
        this.referPageInfo = referPageInfo;
    }

    public void setScmCnt(String scmCnt) {
        this.scmCnt = scmCnt;
    }

    public void setScmPre(String scmPre) {
        this.scmPre = scmPre;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSpmCnt(String spmCnt) {
        this.spmCnt = spmCnt;
    }

    public void setSpmPre(String spmPre) {
        this.spmPre = spmPre;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public JSONObject toJson() throws JSONException {
        // A new object is made on each call, so keys from an earlier serialization never carry
        // over.
        json = new JSONObject();

        // Android's JSONObject.put drops the key when the value is null, so an unset sessionId, or
        // any field set to null, is left out of the output rather than written as null.
        json.put("session_id", sessionId);
        json.put("timestamp", timestamp);
        json.put("log_time", logTime);

        json.put("spm_cnt", spmCnt);
        json.put("spm_pre", spmPre);
        json.put("scm_pre", scmPre);
        json.put("scm_cnt", scmCnt);

        json.put("pv_id", pvId);
        json.put("pv_id_pre", pvIdPre);

        // Page info objects are nested only when present, and a missing one leaves its key out.
        if (pvPageInfo != null) {
            json.put("pv_page_info", pvPageInfo.toJson());
        }

        if (referPageInfo != null) {
            json.put("refer_page_info", referPageInfo.toJson());
        }

        return json;
    }
}
