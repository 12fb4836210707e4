package com.sohu.usercenter.utils;

import com.live.common.bean.usercenter.PushHistoryBean;

import java.util.Comparator;

/**
 * Orders the messages of one day newest first by their push time.
 */
public class PushHistoryBeanComparator implements Comparator<PushHistoryBean> {
    @Override
    public int compare(PushHistoryBean o1, PushHistoryBean o2) {
        // The arguments are reversed for newest first. Equal push times keep their order under a
        // stable sort.
        return Long.compare(o2.getPushBegin(), o1.getPushBegin());
    }
}
