/*
 * Implements the like-record DAO on a RoomDatabase using three statements built once in the
 * constructor: an insert that aborts on a key conflict, a delete keyed on sourceId and pageSource,
 * and a shared delete-all. Each write runs inside its own transaction, which is marked successful
 * only after its statement completes, so an exception ends the transaction without committing it.
 * The lookup binds its two arguments, runs the query through DBUtil and maps only the first
 * matching row into a new model. Every method first asserts that the caller is not inside a
 * suspending transaction.
 */
package com.live.common.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SHMLikeModelDao_Impl implements SHMLikeModelDao {
    private final RoomDatabase db;

    // Binds deviceId, sourceId and pageSource, in that order, to the three placeholders of the
    // insert statement, so the bind order must follow the column list in createQuery.
    private final EntityInsertionAdapter<SHMLikeModel> __insertionAdapterOfSHMLikeModel;

    private final EntityDeletionOrUpdateAdapter<SHMLikeModel> __deletionAdapterOfSHMLikeModel;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SHMLikeModelDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfSHMLikeModel = new EntityInsertionAdapter<SHMLikeModel>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes an insert of an existing sourceId and pageSource pair fail with a
                // constraint error instead of replacing the stored row.
                return "INSERT OR ABORT INTO `SHMLikeModel` (`deviceId`,`sourceId`,`pageSource`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SHMLikeModel value) {
                if (value.deviceId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.deviceId);
                }
                if (value.sourceId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.sourceId);
                }
                // pageSource is a primitive int, so it is always bound; only the two string
                // columns can receive SQL NULL.
                stmt.bindLong(3, value.pageSource);
            }
        };
        this.__deletionAdapterOfSHMLikeModel = new EntityDeletionOrUpdateAdapter<SHMLikeModel>(__db) {
            @Override
            public String createQuery() {
                // Only the key columns are matched, so a model with the right sourceId and
                // pageSource removes the row whatever its deviceId holds.
                return "DELETE FROM `SHMLikeModel` WHERE `sourceId` = ? AND `pageSource` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SHMLikeModel value) {
                if (value.sourceId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.sourceId);
                }
                stmt.bindLong(2, value.pageSource);
            }
        };
        // Built once and then reused by deleteAll through acquire and release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM SHMLikeModel";
                return _query;
            }
        };
    }

    @Override
    public long insert(final SHMLikeModel shmLikeModel) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // insertAndReturnId gives the SQLite rowid of the new row; on a duplicate key it
            // throws first, so setTransactionSuccessful is skipped and the finally block ends the
            // transaction without committing.
            long _result = __insertionAdapterOfSHMLikeModel.insertAndReturnId(shmLikeModel);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int delete(final SHMLikeModel shmLikeModel) {
        db.assertNotSuspendingTransaction();
        int _total = 0;
        db.beginTransaction();
        try {
            // handle returns the number of rows removed, which is 0 when no row has this key;
            // since both key columns are matched, the count is 0 or 1.
            _total +=__deletionAdapterOfSHMLikeModel.handle(shmLikeModel);
            db.setTransactionSuccessful();
            return _total;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in finally, after
        // endTransaction, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public SHMLikeModel findBySourceAndPage(final String sourceId, final int pageSource) {
        final String _sql = "SELECT * FROM SHMLikeModel WHERE sourceId = ? AND pageSource = ?";
        // Takes a pooled query sized for 2 bound arguments; it must be released after use, which
        // the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null sourceId is bound as SQL NULL, and NULL = NULL is not true in SQL, so such a
        // lookup matches no row and returns null.
        if (sourceId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sourceId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, pageSource);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Column indexes are looked up once by name; getColumnIndexOrThrow throws if a column
            // is missing from the result.
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
            final int _cursorIndexOfPageSource = CursorUtil.getColumnIndexOrThrow(_cursor, "pageSource");
            final SHMLikeModel _result;
            // Only the first row is read; a cursor with no rows falls through to the null result.
            if (_cursor.moveToFirst()) {
                _result = new SHMLikeModel();
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _result.deviceId = null;
                } else {
                    _result.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                if (_cursor.isNull(_cursorIndexOfSourceId)) {
                    _result.sourceId = null;
                } else {
                    _result.sourceId = _cursor.getString(_cursorIndexOfSourceId);
                }
                _result.pageSource = _cursor.getInt(_cursorIndexOfPageSource);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled statement in finally frees both even if
            // mapping a column throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Reports that this DAO declares no type converter classes, as every column here is a plain
    // string or int.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
