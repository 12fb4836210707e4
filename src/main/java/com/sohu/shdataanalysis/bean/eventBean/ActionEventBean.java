/*
 * Holds an action event's code and extension text on top of the shared event fields, and
 * serializes them by adding "acode" and a nested "aext" object to the base JSON.
 */
package com.sohu.shdataanalysis.bean.eventBean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionEventBean extends BaseEventBean {

    private String acode;
    private String aext;


    public String getAcode() {
        return acode;
    }

    public String getAext() {
        return aext;
    }

    public void setAcode(String acode) {
        this.acode = acode;
    }

    public void setAext(String aext) {
        this.aext = aext;
    }


    @Override
    public String toString() {
        return "ActionEventBean{" +
                ", timestamp='" + timestamp + '\'' +
                ", log_time='" + logTime + '\'' +
                ", pv_page_info='" + pvPageInfo + '\'' +
                ", refer_page_info='" + referPageInfo + '\'' +
                ", spm_cnt='" + spmCnt + '\'' +
                ", spm_pre='" + spmPre + '\'' +
                ", session_id='" + sessionId + '\'' +
                ", acode='" + acode + '\'' +
                ", aext='" + aext + '\'' +
                '}';
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // This call must run first because it builds a fresh object into the inherited json field,
        // and the keys below are added to that object.
        super.toJson();

        json.put("acode", acode);

        JSONObject aextJson;
        // A null or empty aext still yields an empty nested object, so "aext" is always present;
        // non-empty text that is not valid JSON makes the JSONObject constructor throw
        // JSONException out of toJson.
        if (aext != null && !TextUtils.isEmpty(aext)) {
            aextJson = new JSONObject(aext);
        } else {
            aextJson = new JSONObject();
        }
        json.put("aext", aextJson);

        return json;
    }
}
