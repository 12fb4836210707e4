/*
 * Envelope of the push history reply: a status code, a message, and the messages grouped by day,
 * with one PushHistoryData per day.
 */
package com.live.common.bean.usercenter.response;

import com.live.common.bean.usercenter.PushHistoryData;
import java.util.List;

/**
 * Response of push/history.
 */
public class PushHistoryResponse {
    public int code;
    public String msg;
    public List<PushHistoryData> data;

    public List<PushHistoryData> getData() {
        return data;
    }
}
