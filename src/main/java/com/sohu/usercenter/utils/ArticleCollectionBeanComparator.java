package com.sohu.usercenter.utils;

import com.live.common.bean.usercenter.ArticleCollectionBean;

import java.util.Comparator;

/**
 * Orders collected / browsed articles newest first, so the last row is the paging cursor.
 */
public class ArticleCollectionBeanComparator implements Comparator<ArticleCollectionBean> {
    @Override
    public int compare(ArticleCollectionBean o1, ArticleCollectionBean o2) {
        // The arguments are reversed for descending dates. Long.compare avoids the overflow that
        // subtracting could cause.
        return Long.compare(o2.getDate(), o1.getDate());
    }
}
