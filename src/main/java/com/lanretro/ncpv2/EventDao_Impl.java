/*
 * Stores and reads NcpEvent rows in the ncpevent table through Room, built on the RoomDatabase
 * passed to the constructor. Writes go through two adapters: an insert statement that lets SQLite
 * pick the id when it is 0, and a delete statement keyed on id alone. Each write runs in its own
 * transaction, so a batch insert either fully commits or leaves no rows. Reads come back as
 * LiveData that re-runs the query whenever the tracked table changes.
 */
package com.lanretro.ncpv2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDao_Impl implements EventDao {
  private final RoomDatabase __db;

  // Prepared INSERT reused for every event passed to add; it maps the event's type to an Integer
  // with the shared converter.
  private final EntityInsertionAdapter<NcpEvent> __insertionAdapterOfNcpEvent;

  private final NcpRoomConverters __ncpRoomConverters = new NcpRoomConverters();

  private final EntityDeletionOrUpdateAdapter<NcpEvent> __deletionAdapterOfNcpEvent;

  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNcpEvent = new EntityInsertionAdapter<NcpEvent>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so the autoincrement column assigns a fresh id, e.g.
        // an event with id 0 may be stored as 7; a nonzero id that already exists aborts the
        // insert.
        return "INSERT OR ABORT INTO `ncpevent` (`id`,`type`,`messageId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NcpEvent value) {
        stmt.bindLong(1, value.getId());
        final Integer _tmp;
        _tmp = __ncpRoomConverters.toTypeValue(value.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        // A null messageId is stored as SQL NULL; that column is the only nullable one in the
        // ncpevent schema.
        if (value.getMessageId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessageId());
        }
      }
    };
    this.__deletionAdapterOfNcpEvent = new EntityDeletionOrUpdateAdapter<NcpEvent>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ncpevent` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NcpEvent value) {
        // Only the id is bound, so the other fields of the passed event do not affect which row is
        // removed.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void add(final NcpEvent... events) {
    // Room rejects this blocking call while a suspending transaction is active on the thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any insert fails, the exception skips setTransactionSuccessful and endTransaction rolls
      // back the whole batch.
      __insertionAdapterOfNcpEvent.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<NcpEvent>> allEvents() {
    final String _sql = "SELECT * FROM NcpEvent ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker re-runs call() on each change to NcpEvent, so observers always get the full
    // list, ordered by ascending id.
    return __db.getInvalidationTracker().createLiveData(new String[]{"NcpEvent"}, false, new Callable<List<NcpEvent>>() {
      @Override
      public List<NcpEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final List<NcpEvent> _result = new ArrayList<NcpEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NcpEvent _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final NcpEvent.Type _tmpType;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfType);
            }
            _tmpType = __ncpRoomConverters.fromTypeValue(_tmp);
            final String _tmpMessageId;
            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            _item = new NcpEvent(_tmpId,_tmpType,_tmpMessageId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The query is acquired once per LiveData and returned to Room's pool only when this
        // callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final NcpEvent event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An event whose id matches no row deletes nothing and still commits.
      __deletionAdapterOfNcpEvent.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
