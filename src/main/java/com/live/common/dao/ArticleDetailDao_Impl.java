/*
 * Implements ArticleDetailDao on a RoomDatabase with SupportSQLite statements and cursors. Every
 * method first asserts that no suspending transaction is active, then wraps its work in
 * beginTransaction, setTransactionSuccessful and endTransaction, so an exception leaves the
 * transaction unmarked and its changes are rolled back. Writes use a reusable insertion adapter or
 * shared delete statements, which are acquired and released on each call. Reads acquire a pooled
 * RoomSQLiteQuery, bind the arguments, map cursor rows into ArticleDetail objects, and close and
 * release everything in finally blocks. The author and article columns pass through DBConverters
 * in both directions; the other fields are stored as plain text.
 */
package com.live.common.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.live.common.bean.news.ArticleDetail;
import com.live.common.database.DBConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ArticleDetailDao_Impl implements ArticleDetailDao{
    /**
     * Shared by the adapter and statements below, and used by every method to open and close its
     * own transaction.
     */
    private final RoomDatabase database;

    /**
     * Holds the INSERT OR REPLACE statement and reuses it across calls; bind fills its five
     * placeholders for each entity.
     */
    private final EntityInsertionAdapter<ArticleDetail> insertionAdapter;

    /**
     * The single placeholder is bound on each call in deleteById, and the statement must be
     * released after use so that later calls can reuse it.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only builds the statement holders; each SQL string is compiled when its statement is first
     * acquired.
     */
    public ArticleDetailDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ArticleDetail>(database) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 5 follow this column list, and bind must use the same order.
                // OR REPLACE removes a row that conflicts on a unique or primary key and writes
                // the new row in its place.
                return "INSERT OR REPLACE INTO `ArticleDetail` (`author`,`article`,`id`,`publishDateTime`,`h5Content`) VALUES (?,?,?,?,?)";
            }

            // A null field is written as SQL NULL through bindNull instead of being passed to
            // bindString.
            @Override
            public void bind(SupportSQLiteStatement policy, final ArticleDetail value) {
                // author is stored as the String produced by DBConverters.authorToJson and read back through
                // DBConverters.jsonToAuthor, so those two must stay inverse of each other.
                final String _tmp = DBConverters.authorToJson(value.author);

                if (_tmp == null) {
                    policy.bindNull(1);
                } else {
                    policy.bindString(1, _tmp);
                }

                // article goes through DBConverters.articleToJson on write and DBConverters.jsonToArticle on read; the
                // same pairing rule applies.
                final String _tmp_1 = DBConverters.articleToJson(value.article);

                if (_tmp_1 == null) {
                    policy.bindNull(2);
                } else {
                    policy.bindString(2, _tmp_1);
                }

                if (value.id == null) {
                    policy.bindNull(3);
                } else {
                    policy.bindString(3, value.id);
                }

                // publishDateTime is stored as text, and getEarliestIds sorts on that text.
                if (value.publishDateTime == null) {
                    policy.bindNull(4);
                } else {
                    policy.bindString(4, value.publishDateTime);
                }

                if (value.h5Content == null) {
                    policy.bindNull(5);
                } else {
                    policy.bindString(5, value.h5Content);
                }
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM ArticleDetail WHERE id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM ArticleDetail";
            }
        };
    }

    /**
     * Returns no converters that need an instance, because DBConverters is only called through
     * static methods.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        // Throws when the current thread is inside a suspending transaction, because this blocking
        // code must not run there.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // The affected-row count is discarded, so deleting from an empty table is not an
            // error.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is released in finally after endTransaction, so it can be reused even
            // when the delete throws.
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public void deleteByIds(final List<String> ids) {
        database.assertNotSuspendingTransaction();
        // The IN list needs one placeholder per id, so the SQL is built on each call. For ids [a,
        // b, c] it becomes DELETE FROM ArticleDetail  WHERE id IN ( ?,?,? ).
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM ArticleDetail  WHERE id IN ( ");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(" )");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled fresh rather than taken from a shared holder, because the
        // number of placeholders changes from call to call.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // Ids are bound in list order, starting at index 1. A null entry is bound as NULL, and
        // NULL never matches in an IN list, so that entry deletes nothing.
        for (String _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // All binding happens before the transaction begins; only the execute runs inside it.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<String> getEarliestIds(final int limit) {
        // Sorting compares the stored strings, so it follows time order only if the strings are
        // fixed-width with the most significant part first. SQLite returns nothing for a limit of
        // 0 and applies no bound when the limit is negative.
        final String _sql = "SELECT id FROM ArticleDetail ORDER BY publishDateTime ASC LIMIT ?";
        // Takes a pooled query object sized for one argument; it goes back to the pool in the
        // inner finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        database.assertNotSuspendingTransaction();
        final List<String> _result;
        database.beginTransaction();
        try {
            // The false flag uses the cursor directly instead of copying it, and no cancellation
            // signal is passed.
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                // getCount sizes the list up front; moveToNext then starts before the first row
                // and steps through every row.
                _result = new ArrayList<String>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final String _item;
                    // Column 0 is the only selected column. A NULL id is added as a null element
                    // instead of being skipped.
                    if (_cursor.isNull(0)) {
                        _item = null;
                    } else {
                        _item = _cursor.getString(0);
                    }
                    _result.add(_item);
                }
                // The transaction is marked successful only after every row has been read.
                database.setTransactionSuccessful();
            } finally {
                // Closing the cursor and releasing the query both run even if reading a row
                // throws.
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
        // Never null; the list is empty when the table has no rows.
        return _result;
    }

    @Override
    public List<ArticleDetail> getAll() {
        final String _sql = "SELECT * FROM ArticleDetail";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final List<ArticleDetail> _result;
        database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                // Column positions are looked up by name once per call rather than once per row.
                // getColumnIndexOrThrow throws if the result set lacks any of these columns.
                final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
                final int _cursorIndexOfArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "article");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfPublishDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDateTime");
                final int _cursorIndexOfH5Content = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Content");
                _result = new ArrayList<ArticleDetail>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ArticleDetail _item;
                    // Each row gets its own new ArticleDetail instance.
                    _item = new ArticleDetail();
                    final String _tmp;
                    // author and article are read as nullable text, and DBConverters decides what
                    // a NULL column turns into.
                    if (_cursor.isNull(_cursorIndexOfAuthor)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfAuthor);
                    }
                    _item.author = DBConverters.jsonToAuthor(_tmp);
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfArticle)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfArticle);
                    }
                    _item.article = DBConverters.jsonToArticle(_tmp_1);
                    // The remaining columns are copied as plain strings, and NULL stays null.
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _item.id = null;
                    } else {
                        _item.id = _cursor.getString(_cursorIndexOfId);
                    }
                    if (_cursor.isNull(_cursorIndexOfPublishDateTime)) {
                        _item.publishDateTime = null;
                    } else {
                        _item.publishDateTime = _cursor.getString(_cursorIndexOfPublishDateTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfH5Content)) {
                        _item.h5Content = null;
                    } else {
                        _item.h5Content = _cursor.getString(_cursorIndexOfH5Content);
                    }
                    _result.add(_item);
                }
                database.setTransactionSuccessful();
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
        return _result;
    }

    @Override
    public void insert(final ArticleDetail detailBean) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The adapter binds detailBean, executes the statement and releases it. Because of
            // REPLACE, a row with a conflicting key is overwritten instead of causing a constraint
            // error.
            insertionAdapter.insert(detailBean);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteById(final String id) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and id = NULL matches no row, so nothing is deleted.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is released after endTransaction, whether or not the delete succeeded.
            deleteByIdStatement.release(_stmt);
        }
    }

    @Override
    public ArticleDetail getById(final String id) {
        final String _sql = "SELECT * FROM ArticleDetail WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL and never matches, so the method returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        database.assertNotSuspendingTransaction();
        final ArticleDetail _result;
        database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
                final int _cursorIndexOfArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "article");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfPublishDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDateTime");
                final int _cursorIndexOfH5Content = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Content");
                // Only the first row is mapped; any further rows with the same id are ignored.
                if (_cursor.moveToFirst()) {
                    _result = new ArticleDetail();
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfAuthor)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfAuthor);
                    }
                    _result.author = DBConverters.jsonToAuthor(_tmp);
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfArticle)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfArticle);
                    }
                    _result.article = DBConverters.jsonToArticle(_tmp_1);
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _result.id = null;
                    } else {
                        _result.id = _cursor.getString(_cursorIndexOfId);
                    }
                    if (_cursor.isNull(_cursorIndexOfPublishDateTime)) {
                        _result.publishDateTime = null;
                    } else {
                        _result.publishDateTime = _cursor.getString(_cursorIndexOfPublishDateTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfH5Content)) {
                        _result.h5Content = null;
                    } else {
                        _result.h5Content = _cursor.getString(_cursorIndexOfH5Content);
                    }
                } else {
                    // With no matching row the result is null, and the read still commits.
                    _result = null;
                }
                database.setTransactionSuccessful();
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
        return _result;
    }
}
