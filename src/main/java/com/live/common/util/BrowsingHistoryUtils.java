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

/**
 * Browse history stored in its own table, keyed by news id.
 */
public class BrowsingHistoryUtils {
    private static String tableName = "sohu_tb_history_browse";
    /**
     * Shared formatters are not thread-safe; inserts and updates use dateTimeFormat from pool
     * threads.
     */
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public static boolean isBrowsed(String str) {
        return existsInDb(str);
    }

    public static void saveHistory(String str, String str2) {
        updateRecord(str, str2);
    }

    public static void addHistory(int i, String str, String str2) {
        insertRecord(i, str, str2);
    }

    public static void clearHistory() {
        DBController.deleteAll(tableName);
    }

    /**
     * Null or empty arrays are ignored rather than passed to the delete.
     */
    public static void deleteHistory(String[] strArr) {
        if (strArr != null && strArr.length != 0) {
            DBController.deleteByNewsIds(tableName, strArr);
        }
    }

    private static boolean existsInDb(String str) {
        List<DBQueryArticleBean> queryByNewsId = DBController.queryByNewsId(tableName, str);
        return queryByNewsId != null && queryByNewsId.size() > 0;
    }

    /**
     * Pages history rows older than lastTimeStr, at most limit rows.
     */
    public static List<DBQueryArticleBean> queryHistory(String lastTimeStr, int limit) {
        return DBController.queryBeforeTime(tableName, lastTimeStr, limit);
    }

    /**
     * Row time is stored twice: as text in dateTimeFormat, and as epoch milliseconds in timeStr.
     */
    private static void insertRecord(int i, String str, String str2) {
        Date now = new Date();
        DBInsertArticleBean dBInsertArticleBean = new DBInsertArticleBean();
        dBInsertArticleBean.setType(i);
        dBInsertArticleBean.setNewsId(str);
        dBInsertArticleBean.setInfo("");
        dBInsertArticleBean.setTimeCollection(dateTimeFormat.format(now));
        dBInsertArticleBean.setTimeStr(String.valueOf(now.getTime()));
        dBInsertArticleBean.setAuthorId(str2);
        DBController.insertOne(tableName, dBInsertArticleBean);
    }

    /**
     * Only type 1 is recorded; other types and empty ids do nothing. The database work runs on
     * SHPoolExecutor, off the calling thread.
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
                        // Check-then-write is not atomic; two quick submits for one id may both
                        // see it as absent and insert twice.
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
     * Rewrites type, info, author and both times for the row with this news id, so it reads as
     * browsed now.
     */
    private static void updateRecord(String str, String str2) {
        DBInsertArticleBean dBInsertArticleBean = new DBInsertArticleBean();
        dBInsertArticleBean.setNewsId(str);
        dBInsertArticleBean.setType(1);
        dBInsertArticleBean.setInfo("");
        Date now = new Date();
        dBInsertArticleBean.setTimeStr(String.valueOf(now.getTime()));
        dBInsertArticleBean.setTimeCollection(dateTimeFormat.format(now));
        dBInsertArticleBean.setAuthorId(str2);
        DBController.updateArticle(tableName, dBInsertArticleBean, new String[]{str});
    }
}
