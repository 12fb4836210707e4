package com.live.common.bean.usercenter;

/**
 * A pushed message of the push history, or a date row between them.
 */
public class PushHistoryBean {
    /**
     * Only time, date, contentType, index and isRecord have setters. The pushed fields id, title,
     * url, type and pushBegin are read-only here.
     */
    public int id;
    public String title;
    public String url;
    /** Kind of the page the message opens. */
    public String type;
    /** When it was pushed, epoch millis. */
    public long pushBegin;
    public String time;
    public String date;
    /** 1: a date row, 2: a message. */
    public int contentType;
    /**
     * index and isRecord stay 0 and false until they are set.
     */
    public int index;
    public boolean isRecord;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public long getPushBegin() {
        return pushBegin;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    public int getContentType() {
        return contentType;
    }

    public int getIndex() {
        return index;
    }

    public boolean isRecord() {
        return isRecord;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRecord(boolean isRecord) {
        this.isRecord = isRecord;
    }
}
