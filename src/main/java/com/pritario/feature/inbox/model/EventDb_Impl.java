/*
 * Implements a Room database over a single `Event` table. It lazily creates one shared DAO and
 * wipes the table on request. It also tracks changes to `Event` and builds the SQLite open helper.
 * The helper's delegate creates, drops and checks the schema at version 1, and forwards create,
 * open and destructive-migration events to the registered callbacks. On open, the database handle
 * and invalidation tracker are set up before any callback runs.
 */
package com.pritario.feature.inbox.model;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.core.feature.inbox.data.EventDao;
import app.core.feature.inbox.data.EventDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class EventDb_Impl extends EventDb {
    /**
     * Volatile so that the double-checked locking in eventDao publishes a fully constructed DAO to
     * other threads.
     */
    public volatile EventDao _eventDao;

    public static final int ZERO = 0;

    //provide EventDao implementation
    @Override
    public EventDao eventDao() {
        // Fast path: once the DAO exists, it is returned without taking the lock.
        if (_eventDao != null) {
            return _eventDao;
        } else {
            synchronized(this) {
                // Checked again under the lock because another thread may have created the DAO
                // between the first check and entering the block, which keeps it to one instance
                // per database.
                if(_eventDao == null) {
                    _eventDao = new EventDaoImpl(this);
                }
                return _eventDao;
            }
        }
    }

    //clear events Table
    @Override
    public void clearAllTables() {
        // Rejects calls on the main thread, since the delete, checkpoint and VACUUM below block on
        // disk I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper()
                       .getWritableDatabase();
        try {
            // The delete runs in a Room transaction; if it throws, setTransactionSuccessful is
            // skipped and the finally block's endTransaction rolls it back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Event`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends so the write-ahead log is flushed into the main file
            // before space is reclaimed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    //the usual Room invalidation tracker with Event table added
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps stay empty and only `Event` is
        // tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(ZERO);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(ZERO);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Event");
    }

    //creating event table when open helper created
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate declares schema version 1, and the two hash strings are compared with the
        // identity stored in room_master_table on open.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                // The primary key is the pair (featureId, eventId), so the same eventId may appear
                // under different features, but a repeated pair is rejected.
                database.execSQL("CREATE TABLE IF NOT EXISTS `Event` (`eventId` TEXT NOT NULL, `featureId` TEXT NOT NULL, `type` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `actions` TEXT NOT NULL, PRIMARY KEY(`featureId`, `eventId`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single identity row, so a recreate overwrites it
                // instead of failing.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e3f6715a0ff6cc917b86b4e33592628b')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                // After the table is dropped, every registered callback is told of the destructive
                // migration.
                database.execSQL("DROP TABLE IF EXISTS `Event`");
                if (EventDb_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = EventDb_Impl.this.mCallbacks.size(); i < size; i++) {
                        EventDb_Impl.this.mCallbacks.get(i).onDestructiveMigration(database);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase database) {
                if (EventDb_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = EventDb_Impl.this.mCallbacks.size(); i < size; i++) {
                        EventDb_Impl.this.mCallbacks.get(i).onCreate(database);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // The handle and tracker are set before the callbacks run, so a callback's onOpen
                // can already query and be observed.
                EventDb_Impl.this.mDatabase = database;
                EventDb_Impl.this.internalInitInvalidationTracker(database);
                if (EventDb_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = EventDb_Impl.this.mCallbacks.size(); i < size; i++) {
                        EventDb_Impl.this.mCallbacks.get(i).onOpen(database);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<>(8);
                // The fourth argument is the primary-key position: featureId is 1 and eventId is
                // 2, matching the key order; the other columns use 0.
                _columnsEvent.put("eventId",
                        new TableInfo.Column("eventId", "TEXT", true, 2, null, 1));
                _columnsEvent.put("featureId",
                        new TableInfo.Column("featureId", "TEXT", true, 1, null, 1));
                _columnsEvent.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsEvent.put("createdAt",
                        new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
                _columnsEvent.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsEvent.put("description",
                        new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                _columnsEvent.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
                _columnsEvent.put("actions", new TableInfo.Column("actions", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesEvent = new HashSet<>(0);
                final TableInfo _infoEvent =
                        new TableInfo("Event", _columnsEvent, _foreignKeysEvent,
                                _indicesEvent);
                final TableInfo _existingEvent = TableInfo.read(database, "Event");
                // Compares the expected table with the one read from SQLite; a mismatch returns a
                // failed result with both descriptions.
                if (!_infoEvent.equals(_existingEvent)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "Event(com.pritario.feature.inbox.model.Event).\n"
                                    + " Expected:\n" + _infoEvent + "\n"
                                    + " Found:\n" + _existingEvent);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
                //NO IMPLEMENTATION
            }
        }, "e3f6715a0ff6cc917b86b4e33592628b", "03f23f67d57f1cecf59a04389d409f91");
        // The Room helper is the callback of the real SQLite helper, which is built by the factory
        // taken from the configuration.
        SupportSQLiteOpenHelper.Configuration.Builder builder =
                SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(_openHelper);

        SupportSQLiteOpenHelper.Configuration build = builder.build();
        return configuration.sqliteOpenHelperFactory.create(build);
    }
}
