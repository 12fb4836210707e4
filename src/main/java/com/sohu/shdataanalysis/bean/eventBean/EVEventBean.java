/*
 * Extends the shared event fields with a third page info, evPageInfo, and writes it as a nested
 * "ev_page_info" object after the base keys.
 */
package com.sohu.shdataanalysis.bean.eventBean;

import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class EVEventBean extends BaseEventBean {

    /**
     * This is separate from pvPageInfo and referPageInfo, which the base class holds.
     */
    private PageInfoBean evPageInfo;

    @Override
    public PageInfoBean getPvPageInfo() {
        return pvPageInfo;
    }

    @Override
    public void setPvPageInfo(PageInfoBean pvPageInfo) {
        this.pvPageInfo = pvPageInfo;
    }

    @Override
    public String toString() {
        return "EVEventBean{" +
                ", timestamp='" + timestamp + '\'' +
                ", log_time='" + logTime + '\'' +
                ", spm_pre='" + spmPre + '\'' +
                ", scm_cnt='" + scmCnt + '\'' +
                ", spm_cnt='" + spmCnt + '\'' +
                ", session_id='" + sessionId + '\'' +
                ", ev_page_info=" + evPageInfo +
                ", pv_page_info=" + pvPageInfo +
                ", refer_page_info=" + referPageInfo +
                '}';
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // This fills the inherited json field first; ev_page_info is then added to that same
        // object, and only when evPageInfo is set.
        super.toJson();
        if (evPageInfo != null) {
            json.put("ev_page_info", evPageInfo.toJson());
        }
        return json;
    }

    public PageInfoBean getEvPageInfo() {
        return evPageInfo;
    }

    public void setEvPageInfo(PageInfoBean evPageInfo) {
        this.evPageInfo = evPageInfo;
    }

}
