/*
 * Creates and migrates the SQLite database holding two article tables with identical columns, one
 * for collected articles and one for browse history. A single shared helper comes from
 * getInstance, which DBController.init calls before opening the database. SQLiteOpenHelper then
 * invokes onCreate for a new file, or onUpgrade when the stored version is below DATABASE_VERSION.
 */
package com.core.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.core.utils.LogPrintUtils;

/**
 * 数据库的创建以及升级
 */
public class CommonSQLiteHelper extends SQLiteOpenHelper {

    // 收藏表
    public static final String TABLE_ARTICLE_COLLECTION = "sohu_tb_article_collection";
    // 浏览记录表
    public static final String TABLE_HISTORY_BROWSE = "sohu_tb_history_browse";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the older stored version, so each
     * schema change needs a matching branch there.
     */
    private static final int DATABASE_VERSION = 2;
    private static CommonSQLiteHelper sInstance;

    private CommonSQLiteHelper(@Nullable Context context) {
        // The collection table's name doubles as the database file name.
        super(context, TABLE_ARTICLE_COLLECTION, null, DATABASE_VERSION);
    }

    /**
     * Returns null for a null context without creating anything. Otherwise the first context
     * passed is the one kept, and later calls ignore their argument.
     */
    public static CommonSQLiteHelper getInstance(Context context) {
        if (context == null) {
            LogPrintUtils.logError("CommonSQLiteHelper getInstance()--> context == null");
            return null;
        }
        if (sInstance == null) {
            synchronized (CommonSQLiteHelper.class) {
                if (sInstance == null) {
                    sInstance = new CommonSQLiteHelper(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql_table_sohu_tb_article_collection = "create table if not exists " + TABLE_ARTICLE_COLLECTION + "(id integer primary key autoincrement," +
                "news_id char(16),type integer,info text,time_str char(16),time_collection datetime," +
                "author_id char(16))";

        db.execSQL(sql_table_sohu_tb_article_collection);

        String sql_table_sohu_tb_history_browse = "create table if not exists " + TABLE_HISTORY_BROWSE + "(id integer primary key autoincrement," +
                "news_id char(16),type integer,info text,time_str char(16),time_collection datetime," +
                "author_id char(16))";

        db.execSQL(sql_table_sohu_tb_history_browse);
    }



    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 tables lacked author_id; fresh installs get the column from onCreate and never
        // reach this branch.
        if (oldVersion < 2) {
            db.execSQL("alter table " + TABLE_ARTICLE_COLLECTION + " add  author_id char(16)");
            db.execSQL("alter table " + TABLE_HISTORY_BROWSE + " add  author_id char(16)");
        }
    }
}
