/*
 * Opens and versions the SQLite file behind DBManager. onCreate builds the event table on fresh
 * installs, and onUpgrade adds the app_version column to databases created at version 1, so both
 * paths end with the same five columns.
 */
package com.sohu.shdataanalysis.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.sohu.shdataanalysis.utils.LogPrintUtils;

public class SHSQLiteHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "sh_analysis.db";
    public static final String TABLE_NAME = "tb_analysis";
    public static final int DB_VERSION = 2;

    /**
     * The first non-null context passed in is kept for the life of the process, and later calls
     * ignore theirs.
     */
    private static SHSQLiteHelper instance;


    private SHSQLiteHelper(@Nullable Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * 单例实现
     */
    public static SHSQLiteHelper getInstance(Context context) {
        if (context == null) {
            LogPrintUtils.logError("SHSQLiteHelper getInstance()--> context == null");
            return null;
        }
        if (instance == null) {
            synchronized (SHSQLiteHelper.class) {
                if (instance == null) {
                    instance = new SHSQLiteHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //主键递增
        String sql = "create table if not exists " + TABLE_NAME + "(id integer primary key autoincrement," +
                "type integer,event_info text,time integer,app_version text)";
        // With autoincrement, ids keep increasing and ids of deleted rows are never reused, so an
        // id range given to DBManager.deleteRange cannot match rows inserted later.
        db.execSQL(sql);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            //从版本1升级到版本2
            db.execSQL("alter table " + TABLE_NAME + " add app_version text ");
        }
    }
}
