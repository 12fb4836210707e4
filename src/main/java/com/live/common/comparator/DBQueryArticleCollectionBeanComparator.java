package com.live.common.comparator;

import com.core.data.bean.DBQueryArticleBean;

import java.util.Comparator;

/**
 * Orders stored articles newest first by the time they were collected.
 */
public class DBQueryArticleCollectionBeanComparator implements Comparator<DBQueryArticleBean> {
    @Override
    public int compare(DBQueryArticleBean o1, DBQueryArticleBean o2) {
        // Compares o2 to o1 to reverse the order; the times are compared as text.
        return String.valueOf(o2.getTimeCollection()).compareTo(String.valueOf(o1.getTimeCollection()));
    }
}
