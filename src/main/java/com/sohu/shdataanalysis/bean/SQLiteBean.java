/*
 * Holds one event row of the local SQLite cache: its row id, the event text, the app version and a
 * timestamp. The four-argument constructor fills every field. The two-argument one sets only id
 * and event text.
 */
package com.sohu.shdataanalysis.bean;

/**
 * 缓存到本地SQLite数据库的事件记录
 */
public class SQLiteBean {
    private long id;
    private String eventInfo;
    private String appVersion;
    private long timestamp;

    public SQLiteBean(long id, String eventInfo, long timestamp, String appVersion) {
        this.id = id;
        this.eventInfo = eventInfo;
        this.timestamp = timestamp;
        this.appVersion = appVersion;
    }

    /**
     * 获取app应用版本
     * @return
     */
    public String getAppVersion() {
        return appVersion;
    }

    /**
     * 获取打点事件
     * @return
     */
    public String getEventInfo() {
        return eventInfo;
    }

    /**
     * 获取记录id
     * @return
     */
    public long getId() {
        return id;
    }

    /**
     * 获取时间戳
     * @return
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setEventInfo(String eventInfo) {
        this.eventInfo = eventInfo;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // The timestamp is not part of this text form.
        return "SQLiteBean{" +
                "id=" + id +
                ", event_info='" + eventInfo + '\'' +
                ", app_version='" + appVersion + '\'' +
                '}';
    }


    /**
     * 仅含id和事件信息的记录
     * @param id
     * @param eventInfo
     */
    public SQLiteBean(long id, String eventInfo){
        // Rows built this way keep appVersion null and timestamp 0, and the getters return those
        // defaults.
        this.id = id;
        this.eventInfo = eventInfo;
    }
}
