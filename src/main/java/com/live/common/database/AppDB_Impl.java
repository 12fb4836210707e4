/*
 * Room's implementation of AppDB: its open helper's delegate creates or drops ArticleDetail,
 * SHMLikeModel and main_page_table at schema version 1, and its invalidation tracker watches the
 * same three tables. onOpen hands the open database to the base class and starts that tracker.
 * Each DAO getter builds its DAO once, passing this database, and caches it in a volatile field
 * under double-checked locking.
 */
package com.live.common.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.live.common.dao.ArticleDetailDao;
import com.live.common.dao.ArticleDetailDao_Impl;
import com.live.common.dao.SHMLikeModelDao;
import com.live.common.dao.SHMLikeModelDao_Impl;
import com.live.common.dao.SectionBeanDao;
import com.live.common.dao.SectionBeanDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDB_Impl extends AppDB {
    // Volatile so that a thread on the unlocked fast path of a getter sees a fully built DAO, not
    // a half-published reference.
    private volatile ArticleDetailDao _articleDetailDao;

    private volatile SHMLikeModelDao _sHMLikeModelDao;

    private volatile SectionBeanDao _sectionBeanDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 given to the delegate is the schema version that RoomOpenHelper opens the file at.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ArticleDetail` (`author` TEXT, `article` TEXT, `id` TEXT NOT NULL, `publishDateTime` TEXT, `h5Content` TEXT, PRIMARY KEY(`id`))");
                // The key is the pair (sourceId, pageSource), so one source may hold a row for
                // each page source: source a with page sources 1 and 2 is two rows, while a second
                // insert of a with 1 collides.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SHMLikeModel` (`deviceId` TEXT, `sourceId` TEXT NOT NULL, `pageSource` INTEGER NOT NULL, PRIMARY KEY(`sourceId`, `pageSource`))");
                // id is the key; more, skipType, option and isRecord are INTEGER NOT NULL, so a
                // null written to any of them fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `main_page_table` (`title` TEXT, `more` INTEGER NOT NULL, `type` TEXT, `id` TEXT NOT NULL, `skipType` INTEGER NOT NULL, `skipId` TEXT, `option` INTEGER NOT NULL, `page` TEXT, `item` TEXT, `isRecord` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `ArticleDetail`");
                _db.execSQL("DROP TABLE IF EXISTS `SHMLikeModel`");
                _db.execSQL("DROP TABLE IF EXISTS `main_page_table`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the opened database in the base class, then starts the invalidation
                // tracker on it, since the tracker needs an open database to watch the tables.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6f1c5e2b0a4d4c3e9b7a8d2f1e0c3b4a", "6f1c5e2b0a4d4c3e9b7a8d2f1e0c3b4a");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These names must match the tables made in createAllTables; a table left out here would
        // change without notifying observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ArticleDetail", "SHMLikeModel", "main_page_table");
    }

    @Override
    public void clearAllTables() {
        // false tells performClear that no foreign keys need disabling before the three tables are
        // emptied.
        performClear(false, "ArticleDetail", "SHMLikeModel", "main_page_table");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Lists, per DAO, the converter classes its implementation declares as required, for Room
        // to check against the converters given to the builder.
        _typeConvertersMap.put(ArticleDetailDao.class, ArticleDetailDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SHMLikeModelDao.class, SHMLikeModelDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SectionBeanDao.class, SectionBeanDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return new ArrayList<Migration>(Arrays.<Migration>asList());
    }

    @Override
    public ArticleDetailDao articleDetailDao() {
        // Fast path without locking; on a miss, the second check inside the lock stops two threads
        // that both saw null from building two DAOs. The two getters below use the same pattern.
        if (_articleDetailDao != null) {
            return _articleDetailDao;
        } else {
            synchronized (this) {
                if (_articleDetailDao == null) {
                    _articleDetailDao = new ArticleDetailDao_Impl(this);
                }
                return _articleDetailDao;
            }
        }
    }

    @Override
    public SHMLikeModelDao likeModelDao() {
        if (_sHMLikeModelDao != null) {
            return _sHMLikeModelDao;
        } else {
            synchronized (this) {
                if (_sHMLikeModelDao == null) {
                    _sHMLikeModelDao = new SHMLikeModelDao_Impl(this);
                }
                return _sHMLikeModelDao;
            }
        }
    }

    @Override
    public SectionBeanDao sectionBeanDao() {
        if (_sectionBeanDao != null) {
            return _sectionBeanDao;
        } else {
            synchronized (this) {
                if (_sectionBeanDao == null) {
                    _sectionBeanDao = new SectionBeanDao_Impl(this);
                }
                return _sectionBeanDao;
            }
        }
    }
}
