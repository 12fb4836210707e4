package com.sohu.usercenter.utils;

import com.live.common.bean.usercenter.PushHistoryData;

import java.util.Comparator;

/**
 * Orders the day groups of the push history newest first by their timestamp string.
 */
public class PushHistoryDataComparator implements Comparator<PushHistoryData> {
    @Override
    public int compare(PushHistoryData o1, PushHistoryData o2) {
        // Each timestamp must be a decimal long. A null or non-numeric one throws
        // NumberFormatException.
        return Long.compare(Long.parseLong(o2.getTimeStamp()), Long.parseLong(o1.getTimeStamp()));
    }
}
