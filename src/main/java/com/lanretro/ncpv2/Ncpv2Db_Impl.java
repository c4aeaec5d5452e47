/*
 * Implements Ncpv2Db as a Room database holding the ncpmessage and ncpevent tables.
 * createOpenHelper supplies callbacks that create, drop and check the schema, notify registered
 * callbacks and record the open database. createInvalidationTracker covers both tables. Each DAO
 * is created lazily and at most once per database instance, and clearAllTables empties both tables
 * inside a single transaction.
 */
package com.lanretro.ncpv2;

import d.f0.c0;
import d.f0.e2.h_2;
import d.f0.l1;
import d.f0.s0;

import d.i0.a.c_2;
import d.i0.a.d_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Ncpv2Db_Impl extends Ncpv2Db {
  // volatile lets the unlocked fast path in messageDao see an instance that was fully built and
  // published under the lock.
  private volatile MessageDao _messageDao;

  private volatile EventDao _eventDao;

  @Override
  public d_2 createOpenHelper(c0 configuration) {
    final l1 _openCallback = new l1(configuration, new l1.a_2(1) {
      @Override
      public void createAllTables(c_2 _db) {
        // Every ncpmessage column is NOT NULL and id is a text primary key, so inserting an
        // existing id conflicts with the stored row.
        _db.l("CREATE TABLE IF NOT EXISTS `ncpmessage` (`id` TEXT NOT NULL, `priority` INTEGER NOT NULL, `createTimeStamp` INTEGER NOT NULL, `title` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `expireDuration` INTEGER NOT NULL, `htmlAbsolutePath` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // messageId is the only nullable column in either table, and id autoincrements.
        _db.l("CREATE TABLE IF NOT EXISTS `ncpevent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `messageId` TEXT)");
        _db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the same hash string that is passed as the first hash argument at the end of the
        // enclosing constructor call, so the two must change together.
        _db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4773548292e4874f8d163083153068d8')");
      }

      @Override
      public void dropAllTables(c_2 _db) {
        _db.l("DROP TABLE IF EXISTS `ncpmessage`");
        _db.l("DROP TABLE IF EXISTS `ncpevent`");
        // Registered callbacks are notified only after both tables are dropped, and a null list
        // skips notification.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b();
          }
        }
      }

      @Override
      public void onCreate(c_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a();
          }
        }
      }

      @Override
      public void onOpen(c_2 _db) {
        // mDatabase is set and the invalidation tracker initialised before any callback runs, so
        // callbacks see the opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(c_2 _db) {
        d.f0.e2.c_2.a(_db);
      }

      @Override
      public void onPostMigrate(c_2 _db) {
      }

      @Override
      public l1.b_2 onValidateSchema(
          c_2 _db) {
        // The expected columns mirror the CREATE statements above; changing one side without the
        // other makes validation fail.
        final HashMap<String, h_2.a_2> _columnsNcpmessage = new HashMap<String, h_2.a_2>(8);
        _columnsNcpmessage.put("id", new h_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsNcpmessage.put("priority", new h_2.a_2("priority", "INTEGER", true, 0, null, 1));
        _columnsNcpmessage.put("createTimeStamp", new h_2.a_2("createTimeStamp", "INTEGER", true, 0, null, 1));
        _columnsNcpmessage.put("title", new h_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsNcpmessage.put("isRead", new h_2.a_2("isRead", "INTEGER", true, 0, null, 1));
        _columnsNcpmessage.put("isDeleted", new h_2.a_2("isDeleted", "INTEGER", true, 0, null, 1));
        _columnsNcpmessage.put("expireDuration", new h_2.a_2("expireDuration", "INTEGER", true, 0, null, 1));
        _columnsNcpmessage.put("htmlAbsolutePath", new h_2.a_2("htmlAbsolutePath", "TEXT", true, 0, null, 1));
        final HashSet<h_2.b_2> _foreignKeysNcpmessage = new HashSet<h_2.b_2>(0);
        final HashSet<h_2.d_2> _indicesNcpmessage = new HashSet<h_2.d_2>(0);
        final h_2 _infoNcpmessage = new h_2("ncpmessage", _columnsNcpmessage, _foreignKeysNcpmessage, _indicesNcpmessage);
        final h_2 _existingNcpmessage = h_2.a(_db, "ncpmessage");
        // A mismatch ends validation at this table with a failure message showing the expected and
        // found descriptions, so ncpevent is not checked at all.
        if (! _infoNcpmessage.equals(_existingNcpmessage)) {
          return new l1.b_2(false, "ncpmessage(com.lanretro.ncpv2.NcpMessage).\n"
                  + " Expected:\n" + _infoNcpmessage + "\n"
                  + " Found:\n" + _existingNcpmessage);
        }
        final HashMap<String, h_2.a_2> _columnsNcpevent = new HashMap<String, h_2.a_2>(3);
        _columnsNcpevent.put("id", new h_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsNcpevent.put("type", new h_2.a_2("type", "INTEGER", true, 0, null, 1));
        // messageId is the one column marked not required, matching its nullable definition.
        _columnsNcpevent.put("messageId", new h_2.a_2("messageId", "TEXT", false, 0, null, 1));
        final HashSet<h_2.b_2> _foreignKeysNcpevent = new HashSet<h_2.b_2>(0);
        final HashSet<h_2.d_2> _indicesNcpevent = new HashSet<h_2.d_2>(0);
        final h_2 _infoNcpevent = new h_2("ncpevent", _columnsNcpevent, _foreignKeysNcpevent, _indicesNcpevent);
        final h_2 _existingNcpevent = h_2.a(_db, "ncpevent");
        if (! _infoNcpevent.equals(_existingNcpevent)) {
          return new l1.b_2(false, "ncpevent(com.lanretro.ncpv2.NcpEvent).\n"
                  + " Expected:\n" + _infoNcpevent + "\n"
                  + " Found:\n" + _existingNcpevent);
        }
        // Success is reached only when both tables match their expected descriptions.
        return new l1.b_2(true, null);
      }
    }, "4773548292e4874f8d163083153068d8", "9775da4656685f9b9e38c89487c9ad4c");
    final d_2.b_2.a_2 _sqliteConfigBuilder = new d_2.b_2.a_2(configuration.b);
    _sqliteConfigBuilder.b = configuration.c;
    _sqliteConfigBuilder.c = _openCallback;
    final d_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    final d_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public s0 createInvalidationTracker() {
    // There are no shadow tables or views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new s0(this, _shadowTablesMap, _viewTables, "ncpmessage","ncpevent");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread before opening the writable database.
    super.assertNotMainThread();
    final c_2 _db = super.getOpenHelper().V();
    try {
      super.beginTransaction();
      _db.l("DELETE FROM `ncpmessage`");
      _db.l("DELETE FROM `ncpevent`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM sit in finally after the transaction ends, so they run even when
      // a delete throws; VACUUM runs only when _db.v0() is false.
      super.endTransaction();
      _db.W("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.v0()) {
        _db.l("VACUUM");
      }
    }
  }

  @Override
  public MessageDao messageDao() {
    // Double-checked locking: the first read skips the lock once the DAO exists, and the second,
    // under the lock, stops two threads from each building one.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  @Override
  public EventDao eventDao() {
    // Uses the same double-checked pattern as messageDao, relying on the volatile field.
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }
}
