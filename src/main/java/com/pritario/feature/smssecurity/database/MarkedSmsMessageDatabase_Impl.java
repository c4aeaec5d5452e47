/*
 * Builds and manages a Room database holding one table, MarkedSmsMessages, whose rows are date,
 * address and body text keyed by all three together. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates, drops, opens and validates that schema, and hands it to the configured
 * SQLite open helper factory. createInvalidationTracker registers the single table for change
 * observation, clearAllTables empties it, and getMarkedSmsMessageDao lazily builds one shared DAO
 * bound to this database.
 */
package com.pritario.feature.smssecurity.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;


import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of our database using MarkedSmsMessage.
 */
public final class MarkedSmsMessageDatabase_Impl extends MarkedSmsMessageDatabase {
    /**
     * Volatile so that a DAO published by one thread inside the synchronized block is seen fully
     * built by threads reading it outside the lock.
     */
    public volatile MarkedSmsMessageDao _markedSmsMessageDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1; the first hash string passed at the end of this constructor is the
        // same one written into room_master_table below, so the two must change together.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // With all three columns as a composite primary key, a second row with identical
                // date, address and body conflicts instead of being stored twice.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MarkedSmsMessages` (`date` TEXT NOT NULL, `address` TEXT NOT NULL, `body` TEXT NOT NULL, PRIMARY KEY(`date`, `address`, `body`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd8ed0e4198d628d029fd66c61a8432e0')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `MarkedSmsMessages`");
                // mCallbacks is null when no callbacks were registered; otherwise each one hears
                // of the destructive migration after the table is gone.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored before the invalidation tracker is initialised on it,
                // and user callbacks run last, so they see a fully set-up database.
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
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected shape: every column is TEXT and not null, with primary-key positions 1,
                // 2 and 3 for date, address and body, and no foreign keys or indices.
                final HashMap<String, TableInfo.Column> _columnsMarkedSmsMessages = new HashMap<String, TableInfo.Column>(3);
                _columnsMarkedSmsMessages.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, 1));
                _columnsMarkedSmsMessages.put("address", new TableInfo.Column("address", "TEXT", true, 2, null, 1));
                _columnsMarkedSmsMessages.put("body", new TableInfo.Column("body", "TEXT", true, 3, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMarkedSmsMessages = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMarkedSmsMessages = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMarkedSmsMessages = new TableInfo("MarkedSmsMessages", _columnsMarkedSmsMessages, _foreignKeysMarkedSmsMessages, _indicesMarkedSmsMessages);
                final TableInfo _existingMarkedSmsMessages = TableInfo.read(_db, "MarkedSmsMessages");
                // Any difference from the table read off disk fails validation, and the message
                // lists both the expected and the found layout.
                if (!_infoMarkedSmsMessages.equals(_existingMarkedSmsMessages)) {
                    return new RoomOpenHelper.ValidationResult(false, "MarkedSmsMessages(com.pritario.feature.smssecurity.database.MarkedSmsMessage).\n"
                            + " Expected:\n" + _infoMarkedSmsMessages + "\n"
                            + " Found:\n" + _existingMarkedSmsMessages);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d8ed0e4198d628d029fd66c61a8432e0", "f14944ded8c68e56b0393a5eb82e80da");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables or views, leaving
        // MarkedSmsMessages as the only observed table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MarkedSmsMessages");
    }

    @Override
    public void clearAllTables() {
        // Rejects calls from the main thread, since deleting and vacuuming block on disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `MarkedSmsMessages`");
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the delete succeeded; VACUUM follows only when no outer
            // transaction is still open, because SQLite refuses VACUUM inside a transaction.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO needs no type converters, so its list is empty.
        _typeConvertersMap.put(MarkedSmsMessageDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public MarkedSmsMessageDao getMarkedSmsMessageDao() {
        // Double-checked locking: the fast path skips the lock once set, and the second null check
        // inside the lock keeps two racing threads from building two DAOs.
        if (_markedSmsMessageDao != null) {
            return _markedSmsMessageDao;
        } else {
            synchronized (this) {
                if (_markedSmsMessageDao == null) {
                    _markedSmsMessageDao = new MarkedSmsMessageDao_Impl(this);
                }
                return _markedSmsMessageDao;
            }
        }
    }
}
