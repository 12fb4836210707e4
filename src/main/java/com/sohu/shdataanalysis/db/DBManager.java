/*
 * Static wrapper around one SQLite table of queued events, where each row stores an integer type,
 * the event text, a millisecond time and the app version. init opens the database once and must
 * run first. Every other method checks the initialized flag and, when it is false, logs and
 * returns (null for queries). All methods are static synchronized on the class, so inserts,
 * queries and deletes from different threads run one at a time over the shared handle. SQL errors
 * are caught and logged rather than thrown, so callers get no failure signal beyond an empty
 * result.
 */
package com.sohu.shdataanalysis.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.sohu.shdataanalysis.bean.CommonConfigure;
import com.sohu.shdataanalysis.bean.SQLiteBean;
import com.sohu.shdataanalysis.db.fix.LargeDataFix;
import com.sohu.shdataanalysis.utils.LogPrintUtils;

import java.util.ArrayList;
import java.util.List;

public class DBManager {

    /**
     * These values go in the type column to separate event kinds, and queries and deletes filter
     * on them.
     */
    public static final int TYPE_PV = 1;
    public static final int TYPE_EV = 2;
    public static final int TYPE_ACTION = 3;
    public static final int TYPE_CRASH = 4;
    public static final int TYPE_OTHER = 5;

    /**
     * Shared handle opened by init and closed by close; it is valid only while initialized is
     * true.
     */
    private static SQLiteDatabase database;
    private static SHSQLiteHelper helper;

    /**
     * Guards every method: it is false before init, after a failed open and after close, and init
     * refuses to run while it is true.
     */
    private static boolean initialized;

    /**
     * 关闭
     */
    public static synchronized void close() {
        if (!initialized) {
            LogPrintUtils.logError("DBManager  close()--> 还未初始化");
            return;
        }
        if (database != null && database.isOpen()) {
            database.close();
        }
        // The helper is closed after the database, and init can then run again and reopen through
        // the same helper singleton.
        SQLiteOpenHelper openHelper = helper;
        if (openHelper != null) {
            openHelper.close();
        }
        initialized = false;
    }

    public static synchronized void deleteAll() {
        if (!initialized) {
            LogPrintUtils.logError("DBManager  deleteAll()--> 还未初始化");
            return;
        }
        try {
            database.execSQL("delete from " + SHSQLiteHelper.TABLE_NAME);
        } catch (Exception e) {
            LogPrintUtils.logError("DBManager  deleteAll()");
            e.printStackTrace();
        }
    }

    /**
     * 删除id范围内的数据
     *
     * @param maxId 大于等于minId，小于等于MaxId的数据会被删除
     * @param minId
     */
    public static synchronized void deleteRange(int type, long minId, long maxId) {
        if (!initialized) {
            LogPrintUtils.logError("DBManager  deleteData()--> 还未初始化");
            return;
        }

        // Example: deleteRange(1, 10, 20) runs "delete from tb_analysis where id >= 10 and id <=
        // 20 and type = 1". Both bounds are inclusive, and rows of other types in that id range
        // stay. If minId exceeds maxId, nothing matches.
        StringBuilder whereClause = new StringBuilder();
        whereClause.append("delete from ");
        whereClause.append(SHSQLiteHelper.TABLE_NAME);
        whereClause.append(" where ");
        whereClause.append("id >= ");//大于等于
        whereClause.append(minId);
        whereClause.append(" and ");
        whereClause.append("id <= ");//小于等于
        whereClause.append(maxId);
        whereClause.append(" and ");
        whereClause.append("type = ");
        whereClause.append(type);

        try {
            database.execSQL(whereClause.toString());
        } catch (Exception e) {
            LogPrintUtils.logError("DBManager  deleteData()");
            e.printStackTrace();
        }

    }

    /**
     *  删除type=3且event_info长度超过5000的数据
     */
    public static synchronized void deleteInvalidData() {
        if (!initialized) {
            LogPrintUtils.logError("DBManager  deleteInvalidData()--> 还未初始化");
            return;
        }
        try {
            // Removes type 3 (TYPE_ACTION) rows whose stored text is longer than 5000 characters;
            // here the table name is written out rather than taken from SHSQLiteHelper.
            database.execSQL("delete from tb_analysis where type = 3 and LENGTH(event_info) > 5000");
        } catch (Exception e) {
            LogPrintUtils.logError("DBManager  deleteInvalidData()");
            e.printStackTrace();
        }
    }


    /**
     * 删除过期数据
     */
    public static synchronized void deleteOldData(int type, long time) {
        if (!initialized) {
            LogPrintUtils.logError("DBManager  deleteOldData()--> 还未初始化");
            return;
        }
        // Example: deleteOldData(2, 1000) removes type 2 rows with time 999 but keeps one with
        // time 1000, since the comparison is strict.
        StringBuilder whereClause = new StringBuilder();
        whereClause.append("delete from ");
        whereClause.append(SHSQLiteHelper.TABLE_NAME);
        whereClause.append(" where ");
        whereClause.append("type = ");
        whereClause.append(type);
        whereClause.append(" and ");
        whereClause.append("time < ");//小于
        whereClause.append(time);

        try {
            database.execSQL(whereClause.toString());
        } catch (Exception e) {
            LogPrintUtils.logError("DBManager  deleteOldData()");
            e.printStackTrace();
        }
    }

    public static synchronized void init(Context context) {

        if (initialized) {
            LogPrintUtils.logError("DBManager  init()--> 不可重复初始化");
            return;
        }
        if (null == context) {
            LogPrintUtils.logError("DBManager  init()--> context == null");
            return;
        }

        helper = SHSQLiteHelper.getInstance(context);
        if (helper != null) {
            try {
                // Android normally returns the same writable handle from getReadableDatabase, and
                // the insert and delete methods rely on it being writable.
                database = helper.getReadableDatabase();
                initialized = true;
            } catch (Exception e) {
                // If opening fails, initialized stays false and every later call does nothing
                // until init succeeds.
                e.printStackTrace();
                initialized = false;
            }
        }
        // This runs whether or not the open succeeded.
        LargeDataFix.fix();
    }

    /**
     * 插入多条数据
     */
    public static synchronized void insertAll(int type, List<String> infos) {
        if (!initialized) {
            LogPrintUtils.logError("DBManager  insertAll()--> 还未初始化");
            return;
        }

        if (infos == null || infos.size() == 0) {
            LogPrintUtils.logError("DBManager  insertAll()--> infos == null || infos.size() == 0");
            return;
        }

        // The whole batch is one transaction. Any exception skips setTransactionSuccessful, and
        // endTransaction in finally then rolls back every row inserted so far, so the batch is
        // stored fully or not at all.
        database.beginTransaction();
        try {

            for (int i = 0; i < infos.size(); i++) {
                String s = infos.get(i);
                if (!TextUtils.isEmpty(s)) {
                    // Empty or null strings are skipped. Each row's time is read at insert, so
                    // rows in one batch may differ, and the app version is whatever
                    // CommonConfigure holds at that moment.
                    database.execSQL("insert into " + SHSQLiteHelper.TABLE_NAME + "(type, event_info,time,app_version) values(?,?,?,?)", new Object[]{type, s, System.currentTimeMillis(), CommonConfigure.appVersion});
                }
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            LogPrintUtils.logError("DBManager  insertAll()");
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    public static synchronized void insertOne(int type, String event_info, long time) {
        if (!initialized) {
            LogPrintUtils.logError("DBManager  insertOne()--> 还未初始化");
            return;
        }

        // Empty text is rejected just like null; unlike insertAll, the time comes from the caller.
        if (TextUtils.isEmpty(event_info)) {
            LogPrintUtils.logError("DBManager  insertOne()--> event_info==null");
            return;
        }

        ContentValues values = new ContentValues();

        values.put("type", type);
        values.put("event_info", event_info);
        values.put("time", time);
        values.put("app_version", CommonConfigure.appVersion);

        try {
            // insert returns the new row id, or -1 on failure without throwing; either result is
            // only logged.
            long insert = database.insert(SHSQLiteHelper.TABLE_NAME, null, values);
            LogPrintUtils.logDebug("insertOne      " + insert);
        } catch (Exception e) {
            LogPrintUtils.logError("DBManager  insertOne()");
            e.printStackTrace();
        }
    }

    /**
     * 通过type从数据库查询数据
     */
    public static synchronized List<SQLiteBean> queryByType(int type) {
        if (!initialized) {
            LogPrintUtils.logError("DBManager  query()--> 还未初始化");
            return null;
        }
        // The list is empty when no row matches or the query throws, and null only when not
        // initialized, so callers must handle both.
        List<SQLiteBean> datas = new ArrayList<>();
        Cursor cursor = null;
        String sql = "select * from " + SHSQLiteHelper.TABLE_NAME + " where type = " + type;
        try {
            cursor = database.rawQuery(sql, null);
            // The count check makes moveToFirst safe before the do-while reads the first row; each
            // row becomes a SQLiteBean of id, text, time and version.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    long id = cursor.getLong(cursor.getColumnIndex("id"));
                    String event_info = cursor.getString(cursor.getColumnIndex("event_info"));
                    long time = cursor.getLong(cursor.getColumnIndex("time"));
                    String app_version = cursor.getString(cursor.getColumnIndex("app_version"));
                    datas.add(new SQLiteBean(id, event_info, time,app_version));
                } while (cursor.moveToNext());
            } else {
                LogPrintUtils.logError("DBManager  query()     (cursor == null || cursor.getCount() <= 0)");
            }
        } catch (Exception e) {
            LogPrintUtils.logError("DBManager  query()" + e.getMessage());
            e.printStackTrace();
        } finally {
           // Closing in finally releases the cursor even when reading a column throws.
           if (cursor!=null){
               cursor.close();
           }
        }
        return datas;
    }

    /**
     * 从数据库查询数据
     */
    public static synchronized List<SQLiteBean> queryAll() {
        if (!initialized) {
            LogPrintUtils.logError("DBManager  queryAll()--> 还未初始化");
            return null;
        }
        // Returns rows of every type, with the same empty and null rules as queryByType.
        List<SQLiteBean> datas = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select * from " + SHSQLiteHelper.TABLE_NAME, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    long id = cursor.getLong(cursor.getColumnIndex("id"));
                    String event_info = cursor.getString(cursor.getColumnIndex("event_info"));
                    long time = cursor.getLong(cursor.getColumnIndex("time"));
                    String app_version = cursor.getString(cursor.getColumnIndex("app_version"));
                    datas.add(new SQLiteBean(id, event_info, time,app_version));
                } while (cursor.moveToNext());
            } else {
                LogPrintUtils.logError("DBManager  queryAll()     (cursor == null || cursor.getCount() <= 0)");
            }
        } catch (Exception e) {
            LogPrintUtils.logError("DBManager  queryAll()" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor!=null){
                cursor.close();
            }
        }
        return datas;
    }

    /**
     * 查询指定type且time不大于maxTime的数据
     * @param type
     * @param maxTime
     * @return
     */
    public static synchronized List<SQLiteBean> queryByTypeBefore(int type ,long maxTime) {
        if (!initialized) {
            LogPrintUtils.logError("DBManager  query()--> 还未初始化");
            return null;
        }
        List<SQLiteBean> datas = new ArrayList<>();
        Cursor cursor = null;
        // The time bound is inclusive, unlike the strict < in deleteOldData: a row with time equal
        // to maxTime is returned here but would survive deleteOldData called with the same value.
        String sql = "select * from " + SHSQLiteHelper.TABLE_NAME + " where type = " + type+" and time <= "+maxTime;
        try {
            cursor = database.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    long id = cursor.getLong(cursor.getColumnIndex("id"));
                    String event_info = cursor.getString(cursor.getColumnIndex("event_info"));
                    long time = cursor.getLong(cursor.getColumnIndex("time"));
                    String app_version = cursor.getString(cursor.getColumnIndex("app_version"));
                    datas.add(new SQLiteBean(id, event_info, time,app_version));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            LogPrintUtils.logError("DBManager  query()" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor!=null){
                cursor.close();
            }
        }
        return datas;
    }
}
