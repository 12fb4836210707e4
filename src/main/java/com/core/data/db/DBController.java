/*
 * Static wrapper over the shared SQLite database that inserts, updates, deletes and reads article
 * rows in whichever table name the caller passes. init must run first: it obtains the helper and
 * opens the database. Every other method checks the initialized flag and returns early (null, -1
 * or nothing) until then. All public methods are static synchronized, so calls from different
 * threads run one at a time on the single SQLiteDatabase and the shared date formatter. Writes
 * take DBInsertArticleBean, reads build one DBQueryArticleBean per row, and close resets the flag
 * so init can be called again.
 */
package com.core.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.core.data.bean.DBInsertArticleBean;
import com.core.data.bean.DBQueryArticleBean;
import com.core.utils.LogPrintUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DBController {

    /**
     * Article type codes offered to callers; nothing in this class checks a bean's type against
     * them.
     */
    public static final int ARTICLE_TYPE_1 = 1;
    public static final int ARTICLE_TYPE_2 = 2;
    public static final int ARTICLE_TYPE_3 = 3;
    /**
     * Zero-padded, most-significant-first pattern, so text comparison of time_collection values
     * follows time order, which the queryBeforeTime methods rely on. It is used only from
     * synchronized methods.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Opened by a successful init; every method other than init and close assumes it is non-null
     * once initialized is true.
     */
    private static SQLiteDatabase database;
    private static CommonSQLiteHelper helper;
    /**
     * Checked at the top of every method, and set only when getReadableDatabase succeeds.
     */
    private static boolean initialized;

    /**
     * Closes the database, then the helper, and clears the flag. The helper singleton in
     * CommonSQLiteHelper is kept, so a later init reuses it and reopens the file.
     */
    public static synchronized void close() {
        if (!initialized) {
            LogPrintUtils.logError("DBController  close()--> 还未初始化");
            return;
        }
        if (DBController.database != null) {
            if (DBController.database.isOpen()) {
                database.close();
            }
        }
        if (DBController.helper != null) {
            helper.close();
        }
        initialized = false;
    }

    /**
     * Removes every row of the named table. The name is concatenated into the SQL, so it must be
     * one of the helper's table constants. Errors are logged and swallowed.
     */
    public static synchronized void deleteAll(String tab_name) {
        if (!initialized) {
            LogPrintUtils.logError("DBController  deleteAll()--> 还未初始化");
            return;
        }
        if (TextUtils.isEmpty(tab_name)) {
            LogPrintUtils.logError("DBController  deleteAll()--> (TextUtils.isEmpty(tab_name)");
            return;
        }
        String sql = "delete from " + tab_name;
        try {
            database.execSQL(sql);
        } catch (Exception e) {
            LogPrintUtils.logError("DBController  deleteAll()");
            e.printStackTrace();
        }
    }


    /**
     * 删除多条数据
     *
     * @param tab_name 表名
     * @param ids      要删除的 news_id
     */
    public static synchronized void deleteByNewsIds(String tab_name, String[] ids) {
        if (!initialized) {
            LogPrintUtils.logError("DBController  deleteData()--> 还未初始化");
            return;
        }
        if (TextUtils.isEmpty(tab_name)) {
            LogPrintUtils.logError("DBController  deleteData()-->   TextUtils.isEmpty(tab_name)");
            return;
        }
        if (null == ids || ids.length == 0) {
            LogPrintUtils.logError("DBController  deleteData()-->   (null == ids || ids.length == 0)");
            return;
        }
        // All deletes share one transaction: if any statement throws, endTransaction runs without
        // the success mark and every deletion in the batch is rolled back. An id matching no row
        // deletes nothing, and duplicate ids are harmless.
        database.beginTransaction();
        try {
            // Each id removes all rows with that news_id, so an article stored twice disappears
            // entirely.
            for (int i = 0; i < ids.length; i++) {
                String sql = "delete from " + tab_name + " where news_id = ?";
                database.execSQL(sql, new Object[]{ids[i]});
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            LogPrintUtils.logError("DBController  insertAll()");
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * 初始化数据库
     *
     * @param context 上下文
     */
    public static synchronized void init(Context context) {
        // A second call is ignored, so the first context's database stays in use until close.
        if (initialized) {
            LogPrintUtils.logError("DBController  init()--> 不可重复初始化");
            return;
        }
        if (context == null) {
            LogPrintUtils.logError("DBController  init()--> context == null");
            return;
        }
        // getInstance yields null only for a null context, which is already rejected above.
        helper = CommonSQLiteHelper.getInstance(context);
        if (helper != null) {
            try {
                // If opening throws, initialized stays false and a later init call can retry.
                database = helper.getReadableDatabase();
                initialized = true;
            } catch (Exception e) {
                e.printStackTrace();
                initialized = false;
            }
        }
    }

    /**
     * Writes each non-null bean as a new row inside one transaction, so a failure leaves the table
     * unchanged. Only five columns are listed and author_id is not written, so these rows have a
     * null author_id and match queryBeforeTimeWithoutAuthor. Unlike insertOne, this path stores
     * the bean's own time_str and time_collection as given. The table name is not checked here, so
     * an empty name fails in SQL and the exception is caught.
     */
    public static synchronized void insertAll(String tab_name, List<DBInsertArticleBean> beans) {
        if (!initialized) {
            LogPrintUtils.logError("DBController  insertAll()--> 还未初始化");
            return;
        }
        if (null == beans || beans.size() == 0) {
            LogPrintUtils.logError("DBController  insertAll()--> beans == null || beans.size() == 0");
            return;
        }
        database.beginTransaction();
        try {
            for (int i = 0; i < beans.size(); i++) {
                DBInsertArticleBean bean = beans.get(i);
                // Null entries are skipped rather than aborting the batch.
                if (bean != null) {
                    String sql = "insert into " + tab_name +
                            "(news_id,type, info,time_str,time_collection) values(?,?,?,?,?)";
                    database.execSQL(sql, new Object[]{
                            bean.getNewsId(), bean.getType(),
                            bean.getInfo(), bean.getTimeStr(), bean.getTimeCollection()});
                }
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            LogPrintUtils.logError("DBController  insertAll()");
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * 插入单条文章数据
     *
     * @param tab_name 表名
     * @param bean     文章对象
     */
    public static synchronized long insertOne(String tab_name, DBInsertArticleBean bean) {
        if (!initialized) {
            LogPrintUtils.logError("DBController  insertOne()--> 还未初始化");
            return -1;
        }
        if (TextUtils.isEmpty(tab_name)) {
            LogPrintUtils.logError("DBController  insertOne()--> tab_name == null");
            return -1;
        }
        if (null == bean) {
            LogPrintUtils.logError("DBController  insertOne()--> null == bean");
            return -1;
        }
        // Returns the new row id from SQLiteDatabase.insert, or -1 when a check fails, insert
        // reports failure, or an exception is caught.
        long l = -1;
        // The bean's time fields are ignored: one Date supplies both time_str, as epoch
        // milliseconds, and time_collection, as formatted text, so the two always describe the
        // same instant.
        Date original = new Date();
        String strTime = DATE_FORMAT.format(original);
        ContentValues cv = new ContentValues();
        cv.put("news_id", bean.getNewsId());
        cv.put("type", bean.getType());
        cv.put("info", bean.getInfo());
        cv.put("time_str", original.getTime());
        cv.put("time_collection", strTime);
        cv.put("author_id", bean.getAuthorId());
        try {
            l = database.insert(tab_name, null, cv);
            LogPrintUtils.logDebug("存储数据    insertOne      " + l + "  -->：" + bean.toString());
        } catch (Exception e) {
            LogPrintUtils.logError("DBController  insertOne()");
            e.printStackTrace();
        }
        return l;
    }




    /**
     * Reads every row of the table in the cursor's order. Returns null when not initialized or
     * when the name is empty. Returns an empty list when there are no rows or the query throws, so
     * callers must handle both cases.
     */
    public static synchronized List<DBQueryArticleBean> queryAll(String tab_name) {
        if (!initialized) {
            LogPrintUtils.logError("DBController  query()--> 还未初始化");
            return null;
        }
        if (TextUtils.isEmpty(tab_name)) {
            LogPrintUtils.logError("DBController  query()--> (TextUtils.isEmpty(tab_name))");
            return null;
        }
        Cursor cursor = null;
        DBQueryArticleBean bean = null;
        List<DBQueryArticleBean> beans = new ArrayList<>();
        String sql = "select * from " + tab_name;
        try {
            cursor = database.rawQuery(sql, null);
            // The getCount check guards the do-while, which would otherwise read from a cursor
            // with no first row.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // 整个数据库，只有序号类型的值不用设置，由系统自增
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String news_id = cursor.getString(cursor.getColumnIndex("news_id"));
                    int type = cursor.getInt(cursor.getColumnIndex("type"));
                    String info = cursor.getString(cursor.getColumnIndex("info"));
                    String time_str = cursor.getString(cursor.getColumnIndex("time_str"));
                    String time_collection = cursor.getString(cursor.getColumnIndex("time_collection"));
                    String author_id = cursor.getString(cursor.getColumnIndex("author_id"));
                    bean = new DBQueryArticleBean(id, news_id, type, info, time_str, time_collection,author_id);
                    beans.add(bean);
                } while (cursor.moveToNext());
            } else {
                LogPrintUtils.logError("DBController  query()     (cursor == null || cursor.getCount() <= 0)");
            }
        } catch (Exception e) {
            LogPrintUtils.logError("DBController  query()" + e.getMessage());
            e.printStackTrace();
        } finally {
            // Closed in finally so the cursor is released on success, on an empty result and on an
            // exception alike.
            if (cursor != null) {
                cursor.close();
            }
        }
        return beans;
    }
    /**
     * Returns all rows whose news_id equals id, which can be more than one if the same article was
     * inserted twice. There is no table-name check, so an empty name shows up only as a caught SQL
     * error and an empty list.
     */
    public static synchronized List<DBQueryArticleBean> queryByNewsId(String tab_name, String id) {
        if (!initialized) {
            LogPrintUtils.logError("DBController  query()--> 还未初始化");
            return null;
        }

        Cursor cursor = null;
        DBQueryArticleBean bean = null;
        List<DBQueryArticleBean> beans = new ArrayList<>();
        String sql = "select * from " + tab_name+" where news_id = ?";
        try {
            cursor = database.rawQuery(sql, new String[]{id});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // 整个数据库，只有序号类型的值不用设置，由系统自增
                    int _id = cursor.getInt(cursor.getColumnIndex("id"));
                    String news_id = cursor.getString(cursor.getColumnIndex("news_id"));
                    int type = cursor.getInt(cursor.getColumnIndex("type"));
                    String info = cursor.getString(cursor.getColumnIndex("info"));
                    String time_str = cursor.getString(cursor.getColumnIndex("time_str"));
                    String time_collection = cursor.getString(cursor.getColumnIndex("time_collection"));
                    String author_id = cursor.getString(cursor.getColumnIndex("author_id"));
                    bean = new DBQueryArticleBean(_id, news_id, type, info, time_str, time_collection,author_id);
                    beans.add(bean);
                } while (cursor.moveToNext());
            } else {
                LogPrintUtils.logError("DBController  query()     (cursor == null || cursor.getCount() <= 0)");
            }
        } catch (Exception e) {
            LogPrintUtils.logError("DBController  query()" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return beans;
    }

    /*
     *查询  时间小于 time 的数据
     */
    public static synchronized List<DBQueryArticleBean> queryBeforeTime(String tab_name, String time, int count) {
        if (!initialized) {
            LogPrintUtils.logError("DBController  query()--> 还未初始化");
            return null;
        }
        if (TextUtils.isEmpty(tab_name)) {
            LogPrintUtils.logError("DBController  query()--> (TextUtils.isEmpty(tab_name))");
            return null;
        }
        Cursor cursor = null;
        DBQueryArticleBean bean = null;
        List<DBQueryArticleBean> beans = new ArrayList<>();
        // Fetches up to count rows collected strictly before time, newest first. Passing the
        // oldest time_collection of one result as the next time steps backwards through the table:
        // with count 10 and a previous result ending at time T, the next call returns the ten rows
        // just older than T. count is concatenated into the SQL, so a negative value removes the
        // limit in SQLite.
        String sql = "select * from " + tab_name + " where time_collection < ? order by time_collection desc limit " + count;
        LogPrintUtils.logDebug("sql 语句：" + sql);
        try {
            // time must use DATE_FORMAT's pattern because the comparison is textual. A null time
            // becomes the text null, which sorts after any digit-led timestamp, so every row
            // qualifies.
            cursor = database.rawQuery(sql, new String[]{String.valueOf(time)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // 整个数据库，只有序号类型的值不用设置，由系统自增
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String news_id = cursor.getString(cursor.getColumnIndex("news_id"));
                    int type = cursor.getInt(cursor.getColumnIndex("type"));
                    String info = cursor.getString(cursor.getColumnIndex("info"));
                    String time_str = cursor.getString(cursor.getColumnIndex("time_str"));
                    String time_collection = cursor.getString(cursor.getColumnIndex("time_collection"));
                    String author_id = cursor.getString(cursor.getColumnIndex("author_id"));
                    bean = new DBQueryArticleBean(id, news_id, type, info, time_str, time_collection,author_id);
                    beans.add(bean);
                } while (cursor.moveToNext());
            } else {
                LogPrintUtils.logError("DBController  query()     (cursor == null || cursor.getCount() <= 0)");
            }
        } catch (Exception e) {
            LogPrintUtils.logError("DBController  query()" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return beans;
    }

    /**
     * Same backwards stepping as queryBeforeTime, but limited to rows whose author_id is null,
     * such as those written by insertAll or by insertOne with a bean lacking an author.
     */
    public static synchronized List<DBQueryArticleBean> queryBeforeTimeWithoutAuthor(String tab_name, String time, int count) {
        if (!initialized) {
            LogPrintUtils.logError("DBController  query()--> 还未初始化");
            return null;
        }
        if (TextUtils.isEmpty(tab_name)) {
            LogPrintUtils.logError("DBController  query()--> (TextUtils.isEmpty(tab_name))");
            return null;
        }
        Cursor cursor = null;
        DBQueryArticleBean bean = null;
        List<DBQueryArticleBean> beans = new ArrayList<>();
        String sql = "select * from " + tab_name + " where time_collection < ?"
                + " and author_id is null order by time_collection desc limit " + count;
        LogPrintUtils.logDebug("sql 语句：" + sql);
        try {
            cursor = database.rawQuery(sql, new String[]{String.valueOf(time)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // 整个数据库，只有序号类型的值不用设置，由系统自增
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String news_id = cursor.getString(cursor.getColumnIndex("news_id"));
                    int type = cursor.getInt(cursor.getColumnIndex("type"));
                    String info = cursor.getString(cursor.getColumnIndex("info"));
                    String time_str = cursor.getString(cursor.getColumnIndex("time_str"));
                    String time_collection = cursor.getString(cursor.getColumnIndex("time_collection"));
                    String author_id = cursor.getString(cursor.getColumnIndex("author_id"));
                    bean = new DBQueryArticleBean(id, news_id, type, info, time_str, time_collection,author_id);
                    beans.add(bean);
                } while (cursor.moveToNext());
            } else {
                LogPrintUtils.logError("DBController  query()     (cursor == null || cursor.getCount() <= 0)");
            }
        } catch (Exception e) {
            LogPrintUtils.logError("DBController  query()" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return beans;
    }

    /**
     * Sets author_id on every row with the given news_id. A null news_id matches nothing because
     * news_id = NULL is never true in SQL, while a null author_id clears the column. Errors are
     * logged and swallowed, and no affected-row count is reported.
     */
    public static synchronized void updateAuthorId(String tab_name, String news_id, String author_id) {
        if (!initialized) {
            LogPrintUtils.logError("DBController  insertOne()--> 还未初始化");
            return;
        }
        if (TextUtils.isEmpty(tab_name)) {
            LogPrintUtils.logError("DBController  insertOne()--> tab_name == null");
            return;
        }
        String sql = "update " + tab_name
                + " set author_id = ?"
                + " where news_id = ?";
        try {
            database.execSQL(sql, new Object[]{author_id, news_id});
        } catch (Exception e) {
            LogPrintUtils.logError("DBController  insertOne()");
            e.printStackTrace();
        }
    }

    /**
     * Overwrites every row matching the where clause news_id = ?, with whereArgs supplying that
     * one value, so whereArgs must hold exactly one element. All six columns are replaced,
     * including news_id from the bean, so a different bean news_id renames the row. Both time
     * columns are reset to now, as in insertOne.
     */
    public static synchronized void updateArticle(String tab_name, DBInsertArticleBean bean,String[] whereArgs){
        if (!initialized) {
            LogPrintUtils.logError("DBController  insertOne()--> 还未初始化");
            return;
        }
        if (TextUtils.isEmpty(tab_name)) {
            LogPrintUtils.logError("DBController  insertOne()--> tab_name == null");
            return;
        }
        if (null == bean) {
            LogPrintUtils.logError("DBController  insertOne()--> null == bean");
            return;
        }
        Date original = new Date();
        String strTime = DATE_FORMAT.format(original);
        ContentValues cv = new ContentValues();
        cv.put("news_id", bean.getNewsId());
        cv.put("type", bean.getType());
        cv.put("info", bean.getInfo());
        cv.put("time_str", original.getTime());
        cv.put("time_collection", strTime);
        cv.put("author_id", bean.getAuthorId());
        try {
            // The affected-row count returned by update is discarded, so callers cannot tell a
            // match from no match.
            database.update(tab_name, cv ,"news_id = ?",whereArgs);

        } catch (Exception e) {
            LogPrintUtils.logError("DBController  insertOne()");
            e.printStackTrace();
        }
    }



}
