/*
 * Builds the common header for reported data. create copies the current values from
 * CommonConfigure, stamps the report time as epoch milliseconds, and parses any user-info JSON
 * stored in SharedPreferences. toJson then writes the fields under snake_case keys. The private
 * constructor means instances come only from create, which throws JSONException when the stored
 * user info is not a valid JSON object.
 */
package com.sohu.shdataanalysis.bean;

import android.text.TextUtils;

import com.sohu.shdataanalysis.pub.SHEventConfigure;
import com.sohu.shdataanalysis.utils.SharedPreferUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonBean {

    private String logVersion;//日志版本号
    private String reportTime;//日志上报时间
    private String sdkVersion;//插件版本号
    private String vstUserId; //平台用户ID
    private String appName;//app应用名称
    private String appId;//app应用包名
    private String appVersion;//app应用版本
    /**
     * Filled from CommonConfigure.channel, not from a field of the same name.
     */
    private String appDistriId  ;//distri_id
    private String ext;//扩展
    /**
     * Stays null when no user info is stored.
     */
    public JSONObject userInfo;//用户信息


    private CommonBean(){

    }

    public static CommonBean create() throws JSONException {
        CommonBean bean  = new CommonBean();

        //日志版本号
        bean.setLogVersion(CommonConfigure.logVersion);
        //日志上报时间
        bean.setReportTime(System.currentTimeMillis()+"");
        //插件版本号
        bean.setSdkVersion(CommonConfigure.sdkVersion);
        //平台用户ID
        bean.setVstUserId(CommonConfigure.vstUserId);
        //app应用名称
        bean.setAppName(CommonConfigure.appName);
        //app应用包名
        bean.setAppId(CommonConfigure.appId);
        //app应用版本
        bean.setAppVersion(CommonConfigure.appVersion);
        //distriID
        bean.setAppDistriId(CommonConfigure.channel);

        //用户信息
        String info = (String) SharedPreferUtils.getParam2(SHEventConfigure.getApplication(),"userInfo","");
        // A missing or empty preference leaves userInfo null; a non-empty value that is not a JSON
        // object makes the constructor throw and create fails as a whole.
        if(!TextUtils.isEmpty(info)){
            bean.userInfo=new JSONObject(info);
        }
        return  bean;

    }

    public String getAppDistriId() {
        return appDistriId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getExt() {
        return ext;
    }

    public String getLogVersion() {
        return logVersion;
    }

    public String getReportTime() {
        return reportTime;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getVstUserId() {
        return vstUserId;
    }

    public void setAppDistriId(String appDistriId) {
        this.appDistriId = appDistriId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setLogVersion(String logVersion) {
        this.logVersion = logVersion;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setVstUserId(String vstUserId) {
        this.vstUserId = vstUserId;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json=new JSONObject();
        json.put("log_version",logVersion);
        json.put("report_time",reportTime);
        json.put("sdk_version",sdkVersion);
        json.put("vst_user_id",vstUserId);
        json.put("app_name",appName);
        json.put("app_id",appId);
        json.put("app_version",appVersion);
        // A null distribution id is written as an empty string so the key is always present.
        // JSONObject.put with a null value removes the key, so other null fields such as ext,
        // never set by create, are left out.
        if (appDistriId == null) {
            json.put("app_distri_id", "");
        } else {
            json.put("app_distri_id", appDistriId);
        }
        json.put("ext",ext);
        json.put("user_info",userInfo);
        return json;
    }


    @Override
    public String toString(){
        // Uses the same key names as toJson but prints null fields as the text null instead of
        // omitting them.
        return "CommonBean{" +
                "log_version='" + logVersion + '\'' +
                ", report_time='" + reportTime + '\'' +
                ", sdk_version='" + sdkVersion + '\'' +
                ", vst_user_id='" + vstUserId + '\'' +
                ", app_name='" + appName + '\'' +
                ", app_id='" + appId  + '\'' +
                ", app_version='" + appVersion + '\'' +
                ", app_distri_id='" + appDistriId + '\'' +
                ", ext='" + ext + '\'' +
                ", user_info='" + userInfo + '\'' +
                '}';
    }
}
