/*
 * Sets up the Room database holding the ncpmessage and ncpevent tables and hands out one DAO of
 * each kind. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and checks both
 * tables at schema version 1 and passes lifecycle events on to registered callbacks. On open the
 * delegate stores the database and starts the invalidation tracker built by
 * createInvalidationTracker, which is what lets the DAOs' LiveData queries refresh. The DAO
 * getters build each DAO lazily, at most once per instance.
 */
package com.lanretro.ncpv2;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Ncpv2Db_Impl extends Ncpv2Db {
  // volatile so the lock-free read in messageDao sees a fully built DAO published by another
  // thread.
  private volatile MessageDao _messageDao;

  private volatile EventDao _eventDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version this helper opens and validates against.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ncpmessage` (`id` TEXT NOT NULL, `priority` INTEGER NOT NULL, `createTimeStamp` INTEGER NOT NULL, `title` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `expireDuration` INTEGER NOT NULL, `htmlAbsolutePath` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ncpevent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `messageId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity string written here is the same one passed to RoomOpenHelper below, so the
        // stored row and the expected value must match.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4773548292e4874f8d163083153068d8')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ncpmessage`");
        _db.execSQL("DROP TABLE IF EXISTS `ncpevent`");
        // Dropping tables discards all data, so every registered callback is told through
        // onDestructiveMigration after both drops.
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
        // The database must be stored and the invalidation tracker initialized before the
        // callbacks run, so callback code that queries through Room already works.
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
        // Removes full-text sync triggers before a migration runs; the tables here declare no
        // shadow tables, so the call finds nothing of its own.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsNcpmessage = new HashMap<String, TableInfo.Column>(8);
        // Each true or false is the not-null flag and the 1 or 0 the primary key position,
        // mirroring the CREATE TABLE statements above; messageId is the one column marked
        // nullable.
        _columnsNcpmessage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsNcpmessage.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
        _columnsNcpmessage.put("createTimeStamp", new TableInfo.Column("createTimeStamp", "INTEGER", true, 0, null, 1));
        _columnsNcpmessage.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsNcpmessage.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
        _columnsNcpmessage.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1));
        _columnsNcpmessage.put("expireDuration", new TableInfo.Column("expireDuration", "INTEGER", true, 0, null, 1));
        _columnsNcpmessage.put("htmlAbsolutePath", new TableInfo.Column("htmlAbsolutePath", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNcpmessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNcpmessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNcpmessage = new TableInfo("ncpmessage", _columnsNcpmessage, _foreignKeysNcpmessage, _indicesNcpmessage);
        final TableInfo _existingNcpmessage = TableInfo.read(_db, "ncpmessage");
        // The first table that differs from the schema on disk ends validation with a message
        // showing the expected and found definitions, so ncpevent is not checked when ncpmessage
        // fails.
        if (! _infoNcpmessage.equals(_existingNcpmessage)) {
          return new RoomOpenHelper.ValidationResult(false, "ncpmessage(com.lanretro.ncpv2.NcpMessage).\n"
                  + " Expected:\n" + _infoNcpmessage + "\n"
                  + " Found:\n" + _existingNcpmessage);
        }
        final HashMap<String, TableInfo.Column> _columnsNcpevent = new HashMap<String, TableInfo.Column>(3);
        _columnsNcpevent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNcpevent.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsNcpevent.put("messageId", new TableInfo.Column("messageId", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNcpevent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNcpevent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNcpevent = new TableInfo("ncpevent", _columnsNcpevent, _foreignKeysNcpevent, _indicesNcpevent);
        final TableInfo _existingNcpevent = TableInfo.read(_db, "ncpevent");
        if (! _infoNcpevent.equals(_existingNcpevent)) {
          return new RoomOpenHelper.ValidationResult(false, "ncpevent(com.lanretro.ncpv2.NcpEvent).\n"
                  + " Expected:\n" + _infoNcpevent + "\n"
                  + " Found:\n" + _existingNcpevent);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4773548292e4874f8d163083153068d8", "9775da4656685f9b9e38c89487c9ad4c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are mapped; only these two table names are watched for changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ncpmessage","ncpevent");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since deleting all rows and vacuuming block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both tables are emptied in one transaction, so either both are cleared or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ncpmessage`");
      _db.execSQL("DELETE FROM `ncpevent`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint moves logged changes into the main file before VACUUM rebuilds it;
      // SQLite cannot VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MessageDao messageDao() {
    // Double-checked locking: the common path reads the volatile field without locking, and the
    // check inside the lock keeps two threads from each building a DAO.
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
    // Same lazy single-instance pattern as messageDao, sharing the lock on this database object.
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
