/*
 * Static helpers that run delete and query calls of DBController against one fixed table. They
 * keep no state of their own apart from that table name.
 */
package com.live.common.util;

import com.core.data.bean.DBQueryArticleBean;
import com.core.data.db.DBController;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ArticleCollectionUtils {
    /**
     * Table that clear, deleteByIds, isCollected and queryArticles act on; every method here is bound to it.
     */
    private static String tableName = "sohu_tb_article_collection";
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public static void clear() {
        DBController.deleteAll(tableName);
    }

    public static void deleteByIds(String[] ids) {
        DBController.deleteByNewsIds(tableName, ids);
    }

    /**
     * A null result and an empty list are treated alike, so only a non-empty query result counts
     * as collected.
     */
    public static boolean isCollected(String newsId) {
        List<DBQueryArticleBean> beans = DBController.queryByNewsId(tableName, newsId);
        return beans != null && beans.size() > 0;
    }

    /**
     * lastTimeStr and limit are passed unchanged to DBController.queryBeforeTime, which handles
     * any paging or time parsing.
     */
    public static List<DBQueryArticleBean> queryArticles(String lastTimeStr,int limit) {
        return DBController.queryBeforeTime(tableName,lastTimeStr,limit);
    }
}
