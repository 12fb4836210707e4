/*
 * Holds the app's id, key and version, and validates on request that all three are filled in.
 */
package com.sohu.passport.core.beans;

import android.text.TextUtils;

public class AppMsgBean {

    private String appId;

    private String appKey;

    private String appVersion;

    /**
     * <p>检查app的所有信息是否都配置了</p>
     *
     * @return 用于链式调用
     */
    public AppMsgBean checkAppMsg() {
        // TextUtils.isEmpty treats null and "" alike, so a field that was never set and a field
        // set to an empty string both raise the exception.
        if (TextUtils.isEmpty(getAppId()) ||
                TextUtils.isEmpty(getAppKey()) ||
                TextUtils.isEmpty(getAppVersion())) {
            throw new RuntimeException("Please register your appId, appKey and appVersion first.");
        }
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public String toString() {
        return "AppMsgBean(" +
                "appId=" + getAppId() +
                ", appKey=" + getAppKey() +
                ", appVersion=" + getAppVersion() +
                ")";
    }
}
