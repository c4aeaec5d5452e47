/*
 * Implements the database with one table, `sections`, keyed by a text `id` with a nullable text
 * `value`. getNagDao lazily creates one NagDaoImpl bound to this database and reuses it
 * afterwards. createOpenHelper wraps the schema in a callback object. Its methods create or drop
 * the table, check an opened database against the expected columns, and forward create, drop and
 * open events to each callback in mCallbacks. The identity hash written into room_master_table is
 * the same one passed to the helper. clearAllTables empties the table and then compacts the file.
 */
package com.pritario.nagclient.internal.nag.db;

import android.content.Context;

import androidx.room.RoomDatabase;

import d.f0.c0;
import d.f0.e2.h_2;
import d.f0.l1;
import d.f0.s0;

import lib.core.nag.client.data.dao.NagDao;
import lib.core.nag.client.data.dao.NagDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class NagDatabase_Impl extends NagDatabase {
    public static final int DEFAULT_VALUE;
    /**
     * Volatile so that a thread skipping the lock in getNagDao sees a fully built DAO.
     */
    public volatile NagDao nagDao;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public NagDao getNagDao() {
        // Once the DAO exists it is returned without locking; the null recheck inside the lock
        // stops two racing threads from each building a DAO.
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
        super.assertNotMainThread();
        d.i0.a.c_2 database = super.getOpenHelper().V();
        try {
            super.beginTransaction();
            // The delete runs inside a transaction, and endTransaction sits in finally so the
            // transaction is closed even when the delete throws.
            database.l("DELETE FROM `sections`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            database.W("PRAGMA wal_checkpoint(FULL)").close();
            if (!database.v0()) {
                database.l("VACUUM");
            }
        }
    }

    @Override
    public s0 createInvalidationTracker() {
        // Both maps are empty, so the tracker watches only the `sections` table.
        HashMap<String, String> map = new HashMap<>(0);
        HashMap<String, Set<String>> map2 = new HashMap<>(0);
        return new s0(this, map, map2, "sections");
    }

    @Override
    public d.i0.a.d_2 createOpenHelper(c0 configuration) {
        l1 openHelper = new l1(configuration, new l1.a_2(1) {
            @Override
            public void createAllTables(d.i0.a.c_2 db) {
                // This statement must stay in step with onValidateSchema, or validation of an
                // existing database fails.
                db.l("CREATE TABLE IF NOT EXISTS `sections` (`id` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`id`))");
                db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b83493e0b26013920b77243cc2d6a44')");
            }

            @Override
            public void dropAllTables(d.i0.a.c_2 db) {
                db.l("DROP TABLE IF EXISTS `sections`");
                // After the drop, each registered callback gets b() in list order; a null list is
                // skipped.
                List<RoomDatabase.b_2> callbacks = NagDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        NagDatabase_Impl.this.mCallbacks.get(i).b();
                    }
                }
            }

            @Override
            public void onCreate(d.i0.a.c_2 db) {
                NagDatabase_Impl database = NagDatabase_Impl.this;
                int defaultValue = NagDatabase_Impl.DEFAULT_VALUE;
                List<RoomDatabase.b_2> callbacks = database.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        NagDatabase_Impl.this.mCallbacks.get(i).a();
                    }
                }
            }

            @Override
            public void onOpen(d.i0.a.c_2 db) {
                // The database is stored before the tracker is initialized, so both the tracker
                // and the callbacks below see the opened handle.
                NagDatabase_Impl.this.mDatabase = db;
                NagDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<RoomDatabase.b_2> callbacks = NagDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        NagDatabase_Impl.this.mCallbacks.get(i).c(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(d.i0.a.c_2 db) {
                d.f0.e2.c_2.a(db);
            }

            @Override
            public l1.b_2 onValidateSchema(d.i0.a.c_2 db) {
                // The expected columns mirror the CREATE statement: `id` is marked required with
                // primary key position 1, and `value` is optional with position 0.
                HashMap<String, h_2.a_2> columns = new HashMap<>(2);
                columns.put("id", new h_2.a_2("id", "TEXT", true, 1, null, 1));
                columns.put("value", new h_2.a_2("value", "TEXT", false, 0, null, 1));
                h_2 expected = new h_2("sections", columns, new HashSet<h_2.b_2>(0), new HashSet<h_2.d_2>(0));
                h_2 existing = h_2.a(db, "sections");
                // On any difference the result is a failure whose message shows the expected and
                // found table descriptions side by side.
                if (!expected.equals(existing)) {
                    return new l1.b_2(false, "sections(com.pritario.nagclient.internal.nag.db.NagSection).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new l1.b_2(true, null);
            }

            @Override
            public void onPostMigrate(d.i0.a.c_2 db) {
            }
        }, "3b83493e0b26013920b77243cc2d6a44", "28febc9dc36506991f33ebf3200d1ed9");
        Context context = configuration.b;
        d.i0.a.d_2.b_2.a_2 builder = new d.i0.a.d_2.b_2.a_2(context);
        // Only the context, configuration.c and the callback-bearing helper go into the builder;
        // the factory in configuration.a turns the result into the returned helper.
        builder.b = configuration.c;
        builder.c = openHelper;
        d.i0.a.d_2.b_2 helperConfiguration = builder.a();
        return configuration.a.a(helperConfiguration);
    }
}
