/*
 * Builds the Room plumbing behind AppDatabase. createOpenHelper wires a delegate that creates,
 * drops, validates and opens the read_articles schema, createInvalidationTracker watches that
 * table, and getArticleDao hands out one lazily built ReadArticleDaoImpl. Room calls these hooks
 * itself while building and opening the database; app code mainly calls getArticleDao and, off the
 * main thread, clearAllTables. Upgrades from schema 1 run one migration whose only work is the
 * spec's post-migrate step.
 */
package com.fensabex.app.service.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation with a single table, read_articles, at schema version 2.
 */
@Instrumented
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Set only under the lock in getArticleDao; volatile so a thread on the unlocked fast path
     * sees a fully built DAO.
     */
    private volatile ArticleDao _articleDao;

    /**
     * Double-checked locking: the unlocked read serves the common case, and the second null check
     * inside synchronized(this) stops two racing threads from each building a DAO, so every caller
     * shares one instance.
     */
    @Override
    public com.fensabex.app.service.db.ArticleDao getArticleDao() {
        if (_articleDao != null) {
            return _articleDao;
        } else {
            synchronized(this) {
                if(_articleDao == null) {
                    _articleDao = new com.fensabex.app.service.db.ReadArticleDaoImpl(this);
                }
                return _articleDao;
            }
        }
    }

    /**
     * No shadow tables or views are registered, so the tracker reports changes only for
     * read_articles.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "read_articles");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 given to the Delegate is the schema version. The first hash after the delegate
        // must equal the one written into room_master_table below, or opening an existing file
        // fails the identity check.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            // Room calls this to build the schema, whether on a new file or after dropAllTables.
            // IF NOT EXISTS makes each statement harmless when the table is already present.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // New Relic routes SQL through its wrapper when the handle is a platform SQLiteDatabase
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `read_articles` (`id` INTEGER NOT NULL, `readAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                } else {
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `read_articles` (`id` INTEGER NOT NULL, `readAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                }
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                } else {
                    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                }
                // INSERT OR REPLACE on a fixed row id means rerunning this overwrites the stored
                // hash instead of adding a second row.
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '424b28623cd1be16490d785941a354bd')");
                } else {
                    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '424b28623cd1be16490d785941a354bd')");
                }
            }

            // Drops only read_articles, leaving room_master_table in place, then tells each
            // registered callback that a destructive migration happened; notifying is skipped when
            // mCallbacks is null.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                if ((Object) _db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `read_articles`");
                } else {
                    _db.execSQL("DROP TABLE IF EXISTS `read_articles`");
                }
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Only forwards to user callbacks; the open helper has already run createAllTables by
            // this point, so the tables exist.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // The live handle is stored and the invalidation tracker attached before user
            // callbacks run, so callback code sees a database already wired for change tracking.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            // Drops any FTS content-sync triggers left after a migration; this schema declares no
            // FTS table.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares a hand-built expected layout with what TableInfo.read finds in the file;
            // any difference in columns, types, nullability, key position, foreign keys or indices
            // fails the check.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsReadArticles = new HashMap<String, TableInfo.Column>(2);
                // Arguments are name, type, not-null and primary-key position: id is key column 1,
                // while readAt has position 0, so it sits outside the key; both columns are NOT
                // NULL.
                _columnsReadArticles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsReadArticles.put("readAt", new TableInfo.Column("readAt", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReadArticles = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReadArticles = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReadArticles = new TableInfo("read_articles", _columnsReadArticles, _foreignKeysReadArticles, _indicesReadArticles);
                final TableInfo _existingReadArticles = TableInfo.read(_db, "read_articles");
                // Example: if the file's readAt column allowed NULL, it would read back with
                // notNull false, equals would fail, and the message would print both layouts; Room
                // then refuses to open the database.
                if (!_infoReadArticles.equals(_existingReadArticles)) {
                    return new RoomOpenHelper.ValidationResult(false, "read_articles(com.fensabex.app.model.db.ReadArticle).\n"
                            + " Expected:\n" + _infoReadArticles + "\n"
                            + " Found:\n" + _existingReadArticles);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "424b28623cd1be16490d785941a354bd", "799032646fe452a7aa6f21a94ed94ed4");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Deletes all rows inside its own transaction. The finally block always ends that transaction,
     * then forces a full WAL checkpoint so the deletes reach the main file before VACUUM shrinks
     * it.
     */
    @Override
    public void clearAllTables() {
        // Unless main-thread queries were allowed, this throws when called on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `read_articles`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when the caller still
            // holds an outer transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * The DAO reports no converters, so its entry maps to an empty list.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(com.fensabex.app.service.db.ArticleDao.class, com.fensabex.app.service.db.ReadArticleDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // The 1 to 2 auto migration changes no table, so it only runs its spec's post-migrate
        // step. The spec has a no-argument constructor, so the spec set below stays empty.
        return Arrays.asList(new Migration(1, 2) {
            // A fresh spec instance is built on each run, so the spec carries no state from one
            // migration to the next.
            @Override
            public void migrate(SupportSQLiteDatabase _db) {
                new AppDatabase.AutoMigrations().onPostMigrate(_db);
            }
        });
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }
}
