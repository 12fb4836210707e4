package com.live.common.bean.usercenter;

import java.util.List;

/**
 * The messages pushed on one day.
 */
public class PushHistoryData {
    /** The day, epoch millis as a decimal string. */
    public String timeStamp;
    public List<PushHistoryBean> messageEntities;

    /**
     * Returned as text; a caller parses it with Long.parseLong to get the millis.
     */
    public String getTimeStamp() {
        return timeStamp;
    }

    public List<PushHistoryBean> getMessageEntities() {
        return messageEntities;
    }
}
