/*
 * Implements a Room database with one `sections` table: `id` is a text primary key and `value` is
 * nullable text. createOpenHelper builds a version-1 RoomOpenHelper delegate that creates, drops,
 * validates and opens that schema, and its hooks forward lifecycle events to the registered
 * RoomDatabase callbacks. nagDao lazily binds one NagDaoImpl to this database. clearAllTables
 * empties the table, and the invalidation tracker watches `sections` so observers learn of writes.
 */
package com.pritario.nagclient.internal.nag.db;

import android.content.Context;

import androidx.room.RoomDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.nag.client.data.db.dao.NagDao;
import app.nag.client.data.db.dao.NagDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class NagDatabase_Impl extends NagDatabase {
    public static final int DEFAULT_VALUE;
    /**
     * Volatile, so the unlocked null check in nagDao sees a DAO that another thread has fully
     * published.
     */
    public volatile NagDao nagDao;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public NagDao nagDao() {
        // Double-checked locking: once the field is set, the fast path skips the lock. The second
        // check under the lock stops two racing threads from each building a NagDaoImpl, so every
        // caller gets the same instance.
        if (this.nagDao != null) {
            return this.nagDao;
        }
        synchronized (this) {
            if (this.nagDao == null) {
                NagDaoImpl nagDaoImpl = new NagDaoImpl(this);
                this.nagDao = nagDaoImpl;
            }
            return this.nagDao;
        }
    }

    @Override
    public void clearAllTables() {
        // The base class rejects a call on the main thread before any database work starts.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction so it commits or rolls back as a unit, and
            // endTransaction in finally closes it even when execSQL throws.
            super.beginTransaction();
            database.execSQL("DELETE FROM `sections`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes the log back into the main
            // file. VACUUM, which SQLite refuses inside a transaction, runs only when no outer
            // transaction is still open.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so the tracker needs only the observed table
        // name.
        HashMap<String, String> map = new HashMap<>(0);
        HashMap<String, Set<String>> map2 = new HashMap<>(0);
        return new InvalidationTracker(this, map, map2, "sections");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate describes schema version 1. The first hash is the identity written to
        // room_master_table, which is checked when an existing file is opened; the second is the
        // legacy hash that is also accepted.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `sections` (`id` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash that later opens compare with the hash given to
                // the RoomOpenHelper constructor.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b83493e0b26013920b77243cc2d6a44')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `sections`");
                // Dropping all tables is a destructive migration, so each registered callback is
                // told once the table is gone.
                List<RoomDatabase.Callback> callbacks = NagDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        NagDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                NagDatabase_Impl database = NagDatabase_Impl.this;
                int defaultValue = NagDatabase_Impl.DEFAULT_VALUE;
                List<RoomDatabase.Callback> callbacks = database.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        NagDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored before the invalidation tracker is initialised on it
                // and before the callbacks run, so both see the live database.
                NagDatabase_Impl.this.mDatabase = db;
                NagDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> callbacks = NagDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        NagDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Room's FTS sync triggers are removed before a migration starts.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected shape: `id` is NOT NULL TEXT at primary-key position 1, and `value` is
                // nullable TEXT outside the key; neither has a default.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(2);
                columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                columns.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
                TableInfo expected = new TableInfo("sections", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo existing = TableInfo.read(db, "sections");
                // Any difference in columns, foreign keys or indexes fails validation, and the
                // message prints both shapes so the mismatch is visible.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "sections(com.pritario.nagclient.internal.nag.db.NagSection).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }
        }, "3b83493e0b26013920b77243cc2d6a44", "28febc9dc36506991f33ebf3200d1ed9");
        Context context = configuration.context;
        // The RoomOpenHelper becomes the SQLite helper's callback, so create, upgrade and open
        // events for the configured file name reach the delegate above.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        SupportSQLiteOpenHelper.Configuration helperConfiguration = builder.build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }
}
