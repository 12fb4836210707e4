/*
 * Records which news items have been opened, in one local table through DBController. recordBrowse
 * checks on a pool thread whether a row for the id exists, then either updates that row's times or
 * inserts a new row. Each row holds the id, author id, type, a formatted date-time and the epoch
 * milliseconds as a string. The remaining methods clear, delete or page through the table.
 */
package com.live.common.util;

import android.text.TextUtils;

import com.core.data.bean.DBInsertArticleBean;
import com.core.data.bean.DBQueryArticleBean;
import com.core.data.db.DBController;
import com.sohu.shdataanalysis.thread.SHPoolExecutor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BrowsingHistoryUtils {
    private static String tableName = "sohu_tb_history_browse";
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public static boolean isBrowsed(String newsId) {
        return existsInDb(newsId);
    }

    public static void saveHistory(String newsId, String authorId) {
        updateRecord(newsId, authorId);
    }

    public static void addHistory(int type, String newsId, String authorId) {
        insertRecord(type, newsId, authorId);
    }

    public static void clearHistory() {
        DBController.deleteAll(tableName);
    }

    /**
     * A null or empty array is skipped, so DBController gets no delete call for it.
     */
    public static void deleteHistory(String[] newsIds) {
        if (newsIds != null && newsIds.length != 0) {
            DBController.deleteByNewsIds(tableName, newsIds);
        }
    }

    private static boolean existsInDb(String newsId) {
        List<DBQueryArticleBean> queryByNewsId = DBController.queryByNewsId(tableName, newsId);
        return queryByNewsId != null && queryByNewsId.size() > 0;
    }

    public static List<DBQueryArticleBean> queryHistory(String lastTimeStr, int limit) {
        return DBController.queryBeforeTime(tableName, lastTimeStr, limit);
    }

    /**
     * Both time fields come from one Date, so they describe the same instant: the "yyyy-MM-dd
     * HH:mm:ss" text and its millisecond count as a decimal string.
     */
    private static void insertRecord(int type, String newsId, String authorId) {
        Date now = new Date();
        DBInsertArticleBean bean = new DBInsertArticleBean();
        bean.setType(type);
        bean.setNewsId(newsId);
        bean.setInfo("");
        bean.setTimeCollection(dateTimeFormat.format(now));
        bean.setTimeStr(String.valueOf(now.getTime()));
        bean.setAuthorId(authorId);
        DBController.insertOne(tableName, bean);
    }

    /**
     * Only type 1 is handled. Any other type, or an empty newsId, does nothing. The existence
     * check and the write run in one task on SHPoolExecutor, off the caller's thread.
     */
    public static void recordBrowse(int type, final String newsId, final String authorId) {
        if (TextUtils.isEmpty(newsId)) {
            return;
        }
        switch (type) {
            case 1: {
                SHPoolExecutor.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        if (BrowsingHistoryUtils.isBrowsed(newsId)) {
                            BrowsingHistoryUtils.saveHistory(newsId, authorId);
                        } else {
                            BrowsingHistoryUtils.addHistory(1, newsId, authorId);
                        }
                    }
                });
                break;
            }
        }
    }


    /**
     * Rewrites the row selected by newsId with fresh times and type 1, so browsing the same item
     * again refreshes its row instead of adding another.
     */
    private static void updateRecord(String newsId, String authorId) {
        DBInsertArticleBean bean = new DBInsertArticleBean();
        bean.setNewsId(newsId);
        bean.setType(1);
        bean.setInfo("");
        Date now = new Date();
        bean.setTimeStr(String.valueOf(now.getTime()));
        bean.setTimeCollection(dateTimeFormat.format(now));
        bean.setAuthorId(authorId);
        DBController.updateArticle(tableName, bean, new String[]{newsId});
    }
}
