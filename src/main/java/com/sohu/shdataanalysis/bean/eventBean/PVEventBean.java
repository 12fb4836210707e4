/*
 * Represents an event that adds no fields of its own: its JSON is exactly the base class output,
 * and only toString differs.
 */
package com.sohu.shdataanalysis.bean.eventBean;

import org.json.JSONException;
import org.json.JSONObject;

public class PVEventBean extends BaseEventBean {

    @Override
    public String toString() {
        return "PVEventBean{" +
                "session_id='" + sessionId + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", log_time='" + logTime + '\'' +
                ", pv_page_info=" + pvPageInfo +
                ", refer_page_info=" + referPageInfo +
                ", spm_cnt='" + spmCnt + '\'' +
                ", spm_pre='" + spmPre + '\'' +
                ", scm_pre='" + scmPre + '\'' +
                '}';
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Returns the base object unchanged, which is the json field it just rebuilt.
        return super.toJson();
    }

}
