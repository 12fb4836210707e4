/*
 * Implements section storage in main_page_table on a RoomDatabase. Inserts bind ten columns
 * through one reusable INSERT OR REPLACE adapter, storing the two booleans as 0 or 1 and the item
 * list as a JSON string made by ItemBeanConverter; getAll reverses each of these mappings row by
 * row. Deletes match on id only, and deleteAll reuses one shared statement. Each write runs in its
 * own transaction, which is committed only after the statement succeeds, and each method first
 * asserts that it is not called inside a suspending transaction.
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

import com.live.common.bean.mainpage.MainPageSectionBean;
import com.live.common.database.ItemBeanConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SectionBeanDao_Impl implements SectionBeanDao {
    private final RoomDatabase db;

    // Shared by insert and insertAll; the order of bind calls must match the column list in
    // createQuery.
    private final EntityInsertionAdapter<MainPageSectionBean> __insertionAdapterOfMainPageSectionBean;

    private final EntityDeletionOrUpdateAdapter<MainPageSectionBean> __deletionAdapterOfMainPageSectionBean;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // A single converter, created with the DAO, turns item lists into JSON on insert and parses
    // them back in getAll.
    private final ItemBeanConverter itemBeanConverter = new ItemBeanConverter();

    public SectionBeanDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfMainPageSectionBean = new EntityInsertionAdapter<MainPageSectionBean>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a new row that conflicts with an existing one on a unique or
                // primary key causes the old row to be deleted before the new one is stored, so
                // re-inserting a section overwrites it rather than failing.
                return "INSERT OR REPLACE INTO `main_page_table` (`title`,`more`,`type`,`id`,`skipType`,`skipId`,`option`,`page`,`item`,`isRecord`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MainPageSectionBean value) {
                if (value.getTitle() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTitle());
                }
                final int _tmp;
                // Booleans are stored as integers: true becomes 1 and false becomes 0; getAll
                // reads any nonzero value back as true.
                _tmp = value.isMore() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                if (value.getType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getType());
                }
                if (value.getId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getId());
                }
                // skipType and option are primitive ints and are always bound; only the string
                // fields and the converted item text can become SQL NULL.
                stmt.bindLong(5, value.getSkipType());
                if (value.getSkipId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSkipId());
                }
                stmt.bindLong(7, value.getOption());
                if (value.getPage() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPage());
                }
                // The whole item list is stored as one text column; if the converter returns null,
                // the column is bound as SQL NULL.
                final String _tmp_1 = itemBeanConverter.toJsonString(value.getItem());
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_1);
                }
                final int _tmp_2;
                _tmp_2 = value.isRecord() ? 1 : 0;
                stmt.bindLong(10, _tmp_2);
            }
        };
        this.__deletionAdapterOfMainPageSectionBean = new EntityDeletionOrUpdateAdapter<MainPageSectionBean>(__db) {
            @Override
            public String createQuery() {
                // Only id is bound, so the row with the bean's id is removed whatever its other
                // fields hold; a null id binds NULL, which matches no row.
                return "DELETE FROM `main_page_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MainPageSectionBean value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        // Built once and then reused by deleteAll through acquire and release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM main_page_table";
                return _query;
            }
        };
    }

    @Override
    public void insert(final MainPageSectionBean bean) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The rowid of the inserted row is not returned to the caller here.
            __insertionAdapterOfMainPageSectionBean.insert(bean);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<? extends MainPageSectionBean> beans) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The adapter inserts each element in turn inside this one transaction, so an
            // exception on any element leaves none of them committed; an empty list writes nothing
            // and still commits.
            __insertionAdapterOfMainPageSectionBean.insert(beans);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void delete(final MainPageSectionBean bean) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // handle's count of removed rows is discarded, so deleting a section that is not
            // stored passes silently.
            __deletionAdapterOfMainPageSectionBean.handle(bean);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally, after endTransaction, so the
        // shared statement is returned even when the delete throws.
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
    public List<MainPageSectionBean> getAll() {
        final String _sql = "SELECT * FROM main_page_table";
        // No arguments are bound, because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // All ten column indexes are looked up by name once, before the loop; a missing column
            // throws before any row is read.
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfMore = CursorUtil.getColumnIndexOrThrow(_cursor, "more");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSkipType = CursorUtil.getColumnIndexOrThrow(_cursor, "skipType");
            final int _cursorIndexOfSkipId = CursorUtil.getColumnIndexOrThrow(_cursor, "skipId");
            final int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "option");
            final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
            final int _cursorIndexOfItem = CursorUtil.getColumnIndexOrThrow(_cursor, "item");
            final int _cursorIndexOfIsRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecord");
            // The list is presized to the row count; an empty table gives an empty list, never
            // null.
            final List<MainPageSectionBean> _result = new ArrayList<MainPageSectionBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MainPageSectionBean _item;
                // Each row fills a new bean through its no-argument constructor and setters, in
                // the same column order that insert binds.
                _item = new MainPageSectionBean();
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final boolean _tmpMore;
                final int _tmp;
                // Example: a stored 1 gives more = true and a stored 0 gives false, reversing the
                // mapping used on insert.
                _tmp = _cursor.getInt(_cursorIndexOfMore);
                _tmpMore = _tmp != 0;
                _item.setMore(_tmpMore);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _item.setType(_tmpType);
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final int _tmpSkipType;
                // skipType and option are read as plain ints, with no NULL check like the one used
                // for the string columns.
                _tmpSkipType = _cursor.getInt(_cursorIndexOfSkipType);
                _item.setSkipType(_tmpSkipType);
                final String _tmpSkipId;
                if (_cursor.isNull(_cursorIndexOfSkipId)) {
                    _tmpSkipId = null;
                } else {
                    _tmpSkipId = _cursor.getString(_cursorIndexOfSkipId);
                }
                _item.setSkipId(_tmpSkipId);
                final int _tmpOption;
                _tmpOption = _cursor.getInt(_cursorIndexOfOption);
                _item.setOption(_tmpOption);
                final String _tmpPage;
                if (_cursor.isNull(_cursorIndexOfPage)) {
                    _tmpPage = null;
                } else {
                    _tmpPage = _cursor.getString(_cursorIndexOfPage);
                }
                _item.setPage(_tmpPage);
                final String _tmp_1;
                // A NULL item column is passed to fromJsonList as null, and whatever the converter
                // returns is set on the bean as it is.
                if (_cursor.isNull(_cursorIndexOfItem)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfItem);
                }
                // Example: a row whose item column holds the JSON text written by toJsonString is
                // parsed back into the bean's item list.
                _item.setItem(itemBeanConverter.fromJsonList(_tmp_1));
                final boolean _tmpIsRecord;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsRecord);
                // Same 0 or 1 reading as more: any nonzero isRecord value gives true.
                _tmpIsRecord = _tmp_2 != 0;
                _item.setRecord(_tmpIsRecord);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query in finally frees both even if a
            // setter or the converter throws partway through the rows.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list, so no converter classes are reported for this DAO; ItemBeanConverter
    // is created directly in this class instead.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
