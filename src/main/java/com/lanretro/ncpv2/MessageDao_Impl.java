/*
 * Stores, reads, updates and deletes NcpMessage rows in the ncpmessage table through Room, built
 * on the RoomDatabase passed to the constructor. Entity writes go through three adapters:
 * insert-or-replace, delete by id, and a full-row update keyed on id, plus one shared statement
 * that deletes by a bare id string. Priority is mapped to and from an Integer by the shared
 * converter, and the two flags are stored as 1 or 0. The list query returns LiveData that
 * refreshes on each table change and hides rows flagged as deleted, while getMessage reads one row
 * at once on the calling thread.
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
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NcpMessage> __insertionAdapterOfNcpMessage;

  // One converter instance serves every adapter and query in this class for priority mapping.
  private final NcpRoomConverters __ncpRoomConverters = new NcpRoomConverters();

  private final EntityDeletionOrUpdateAdapter<NcpMessage> __deletionAdapterOfNcpMessage;

  private final EntityDeletionOrUpdateAdapter<NcpMessage> __updateAdapterOfNcpMessage;

  // Single compiled DELETE reused across calls; deleteById must acquire it and hand it back after
  // each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNcpMessage = new EntityInsertionAdapter<NcpMessage>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a message whose id already exists overwrites the stored row in every
        // column, including isRead and isDeleted.
        return "INSERT OR REPLACE INTO `ncpmessage` (`id`,`priority`,`createTimeStamp`,`title`,`isRead`,`isDeleted`,`expireDuration`,`htmlAbsolutePath`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NcpMessage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final Integer _tmp;
        _tmp = __ncpRoomConverters.toPriorityValue(value.getPriority());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        stmt.bindLong(3, value.getCreateTimeStamp());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        final int _tmp_1;
        // Booleans are stored as integers: true binds 1, false binds 0.
        _tmp_1 = value.isRead() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        stmt.bindLong(7, value.getExpireDuration());
        if (value.getHtmlAbsolutePath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHtmlAbsolutePath());
        }
      }
    };
    this.__deletionAdapterOfNcpMessage = new EntityDeletionOrUpdateAdapter<NcpMessage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ncpmessage` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NcpMessage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfNcpMessage = new EntityDeletionOrUpdateAdapter<NcpMessage>(__db) {
      @Override
      public String createQuery() {
        // The WHERE id is the last placeholder, so the row is matched by the message's own id and
        // the SET keeps that id unchanged; a message with no stored row updates nothing.
        return "UPDATE OR ABORT `ncpmessage` SET `id` = ?,`priority` = ?,`createTimeStamp` = ?,`title` = ?,`isRead` = ?,`isDeleted` = ?,`expireDuration` = ?,`htmlAbsolutePath` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NcpMessage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final Integer _tmp;
        _tmp = __ncpRoomConverters.toPriorityValue(value.getPriority());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        stmt.bindLong(3, value.getCreateTimeStamp());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        final int _tmp_1;
        _tmp_1 = value.isRead() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        stmt.bindLong(7, value.getExpireDuration());
        if (value.getHtmlAbsolutePath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHtmlAbsolutePath());
        }
        // The id is bound a second time as the ninth parameter for the WHERE clause.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ncpmessage WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void addAllMessages(final NcpMessage... messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All messages are written in one transaction; a failure partway rolls back the earlier ones
      // too.
      __insertionAdapterOfNcpMessage.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<NcpMessage>> allMessages() {
    // Rows with isDeleted set stay in the table but never appear in this list; getMessage still
    // returns them.
    final String _sql = "SELECT * FROM ncpmessage WHERE isDeleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // call() re-runs on every change to ncpmessage and rebuilds the whole list, with no ORDER BY.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ncpmessage"}, false, new Callable<List<NcpMessage>>() {
      @Override
      public List<NcpMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfCreateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeStamp");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfExpireDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDuration");
          final int _cursorIndexOfHtmlAbsolutePath = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlAbsolutePath");
          final List<NcpMessage> _result = new ArrayList<NcpMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NcpMessage _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final NcpMessage.Priority _tmpPriority;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfPriority)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfPriority);
            }
            _tmpPriority = __ncpRoomConverters.fromPriorityValue(_tmp);
            final long _tmpCreateTimeStamp;
            _tmpCreateTimeStamp = _cursor.getLong(_cursorIndexOfCreateTimeStamp);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final boolean _tmpIsRead;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
            // Any nonzero stored value reads as true, not just 1.
            _tmpIsRead = _tmp_1 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            final long _tmpExpireDuration;
            _tmpExpireDuration = _cursor.getLong(_cursorIndexOfExpireDuration);
            final String _tmpHtmlAbsolutePath;
            _tmpHtmlAbsolutePath = _cursor.getString(_cursorIndexOfHtmlAbsolutePath);
            _item = new NcpMessage(_tmpId,_tmpPriority,_tmpCreateTimeStamp,_tmpTitle,_tmpIsRead,_tmpIsDeleted,_tmpExpireDuration,_tmpHtmlAbsolutePath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is released only when the callable is finalized, since every refresh
        // reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final NcpMessage message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row outright, unlike setting isDeleted, which only hides it from allMessages.
      __deletionAdapterOfNcpMessage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before the transaction starts; the statement is released in the finally
    // block after endTransaction so the next caller gets it back unbound.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // A null id binds SQL NULL, and "id = NULL" matches no row, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded; zero matches is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public NcpMessage getMessage(final String id) {
    // Returns null when no row has this id; soft-deleted rows are returned too.
    final String _sql = "SELECT * FROM ncpmessage WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Runs on the calling thread and blocks until the single-row lookup finishes.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfCreateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeStamp");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfExpireDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDuration");
      final int _cursorIndexOfHtmlAbsolutePath = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlAbsolutePath");
      final NcpMessage _result;
      // The id is the primary key, so at most one row can match and only the first is read.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final NcpMessage.Priority _tmpPriority;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfPriority);
        }
        _tmpPriority = __ncpRoomConverters.fromPriorityValue(_tmp);
        final long _tmpCreateTimeStamp;
        _tmpCreateTimeStamp = _cursor.getLong(_cursorIndexOfCreateTimeStamp);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final boolean _tmpIsRead;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp_1 != 0;
        final boolean _tmpIsDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_2 != 0;
        final long _tmpExpireDuration;
        _tmpExpireDuration = _cursor.getLong(_cursorIndexOfExpireDuration);
        final String _tmpHtmlAbsolutePath;
        _tmpHtmlAbsolutePath = _cursor.getString(_cursorIndexOfHtmlAbsolutePath);
        _result = new NcpMessage(_tmpId,_tmpPriority,_tmpCreateTimeStamp,_tmpTitle,_tmpIsRead,_tmpIsDeleted,_tmpExpireDuration,_tmpHtmlAbsolutePath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This query is released here, unlike the LiveData queries, because it is used once.
      _statement.release();
    }
  }

  @Override
  public void updateMessage(final NcpMessage message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Commits even when no row matched the message's id.
      __updateAdapterOfNcpMessage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
