/*
 * Keeps protobuf log messages in a SQLite table, one serialized message per row alongside the
 * entity id and token it was logged for, capped at a maximum row count. open() must run before
 * insertEvent, queryEvents, countEvents or deleteEvents, since each uses the database it sets;
 * close() does nothing if open() never ran or the database is already closed. insertEvent trims
 * the lowest ids to make room, queryEvents returns the leading run of rows that share the first
 * row's entity id and token, and deleteEvents removes rows by id.
 */
package com.lanretro.oxygen.logging;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.oxygen.logging.messages.Logging$LogMessage;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.List;

final class EventDatabase {
    private EventDatabaseHelper helper;
    private SQLiteDatabase database;
    /**
     * Row cap enforced by insertEvent; Long.MAX_VALUE stands for no cap.
     */
    private long maxCount;

    public EventDatabase(Context context, long maxStoredCount) {
        // Zero is accepted and means unlimited, so only negatives are rejected.
        if (maxStoredCount < 0) {
            throw new IllegalArgumentException("no negative number permitted.");
        }

        helper = new EventDatabaseHelper(context.getApplicationContext());
        maxCount = (maxStoredCount == 0) ? Long.MAX_VALUE : maxStoredCount;
    }

    public final void open() {
        database = helper.getWritableDatabase();
    }

    public final void close() {
        if (database == null) {
            return;
        }

        if (!database.isOpen()) {
            return;
        }

        database.close();
    }

    public final long insertEvent(String entityId, String token, Logging$LogMessage message) {
        // Invalid input returns -1 without touching the database: the message must be non-null,
        // the entity id non-empty and digits only, and the token non-empty.
        if ((message == null) || TextUtils.isEmpty(entityId)
                || !TextUtils.isDigitsOnly(entityId) || TextUtils.isEmpty(token)) {
            return -1L;
        }

        // Rows to drop so the count after inserting stays within maxCount; with maxCount 20000 and
        // 20000 rows stored, 20000 + 1 - 20000 = 1 row is removed. With no cap the result is
        // hugely negative and nothing is deleted.
        long removeCount = countEvents() + 1 - maxCount;
        if (removeCount > 0) {
            // Deletes the removeCount rows with the lowest ids.
            String removeSql = String.format(
                    "DELETE FROM %s " +
                            "WHERE id IN (" +
                            "SELECT id FROM %s ORDER BY id ASC LIMIT %d OFFSET 0" +
                            ")",
                    EventDatabaseHelper.TABLE_NAME,
                    EventDatabaseHelper.TABLE_NAME,
                    removeCount
            );

            database.execSQL(removeSql);
        }

        ContentValues values = new ContentValues();
        values.put(EventDatabaseHelper.COLUMN_LOG_MESSAGE, message.toByteArray());
        values.put(EventDatabaseHelper.COLUMN_ENTITYID, entityId);
        values.put(EventDatabaseHelper.COLUMN_TOKEN, token);
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert failed.
        long result = database.insert(EventDatabaseHelper.TABLE_NAME, null, values);
        SymLogger.debug("O2EventDBHelper", "row id :" + String.valueOf(result));
        return result;
    }

    public final EventQueryResult queryEvents(int limit) {
        StringBuilder builder = new StringBuilder();
        // The innermost query takes the entity id and token of the lowest-id row, the middle one
        // finds the smallest id of any row whose entity id or token differs from it, and the outer
        // one selects rows below that id. With rows 1(A,t), 2(A,t), 3(B,t), 4(A,t) the boundary is
        // 3, so rows 1 and 2 come back and row 4 does not. If no row differs, min is NULL and
        // COALESCE gives the text 'INFINITE', which SQLite orders above every integer, so all rows
        // match.
        builder.append(
                String.format(
                        "SELECT * FROM %s WHERE id < COALESCE(%s, 'INFINITE')",
                        EventDatabaseHelper.TABLE_NAME,
                        String.format(
                                "(" +
                                        "SELECT min(id) FROM %s JOIN %s AS first ON (%s.%s != first.%s OR %s.%s != first.%s)" +
                                        ")",
                                // table or sub-query in FROM clause to return a record set for join clause..
                                EventDatabaseHelper.TABLE_NAME,

                                // table to join..
                                String.format(
                                        "(" +
                                                // select one record..
                                                "SELECT %s, %s FROM %s ORDER BY id LIMIT 1" +
                                                ")",
                                        EventDatabaseHelper.COLUMN_ENTITYID,
                                        EventDatabaseHelper.COLUMN_TOKEN,
                                        EventDatabaseHelper.TABLE_NAME
                                ),

                                // join conditions..
                                EventDatabaseHelper.TABLE_NAME,
                                EventDatabaseHelper.COLUMN_ENTITYID,
                                EventDatabaseHelper.COLUMN_ENTITYID,
                                EventDatabaseHelper.TABLE_NAME,
                                EventDatabaseHelper.COLUMN_TOKEN,
                                EventDatabaseHelper.COLUMN_TOKEN
                        )
                )
        );

        String sql = builder.toString();
        // A limit of zero or less leaves the query unbounded.
        if (limit > 0) {
            sql += String.format(" LIMIT %d", limit);
        }

        EventQueryResult result = new EventQueryResult(this);
        SparseArray<Logging$LogMessage> messages = new SparseArray<>();
        List<Integer> errorIds = new ArrayList<>();
        Cursor cursor = database.rawQuery(sql, null);
        if (!(cursor == null)) {
            // On an empty result the cursor is already after the last row, so the loop does not
            // run and the result keeps a null entity id and token.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String entityId = cursor.getString(cursor.getColumnIndex(EventDatabaseHelper.COLUMN_ENTITYID));
                // Only the first row's values are kept; the query makes every row share them
                // anyway.
                if (TextUtils.isEmpty(result.entityId)) {
                    result.entityId = entityId;
                }

                String token = cursor.getString(cursor.getColumnIndex(EventDatabaseHelper.COLUMN_TOKEN));
                if (TextUtils.isEmpty(result.token)) {
                    result.token = token;
                }

                int id = cursor.getInt(cursor.getColumnIndex(EventDatabaseHelper.COLUMN_ID));
                byte[] logMessage = cursor.getBlob(cursor.getColumnIndex(EventDatabaseHelper.COLUMN_LOG_MESSAGE));
                try {
                    Logging$LogMessage message = Logging$LogMessage.parseFrom(logMessage);
                    messages.put(id, message);
                } catch (InvalidProtocolBufferException e) {
                    errorIds.add(id);
                }
                SymLogger.debug("O2EventDBHelper", "message id:" + String.valueOf(id));
                cursor.moveToNext();
            }
            cursor.close();
        }
        result.messages = messages;
        if (!errorIds.isEmpty()) {
            // Bad rows are deleted only after the cursor has been closed.
            deleteEvents(errorIds);
        }
        return result;
    }

    public final long countEvents() {
        String sql = String.format("SELECT count(*) From %s", EventDatabaseHelper.TABLE_NAME);
        SQLiteStatement statement = database.compileStatement(sql);
        // count(*) yields one row with one column, read as a long.
        long count = statement.simpleQueryForLong();
        statement.close();
        SymLogger.debug("O2EventDBHelper", "message count:" + String.valueOf(count));
        return count;
    }

    public final void deleteEvents(List<Integer> ids) {
        // A null or empty list does nothing, which also keeps ids.get(ids.size() - 1) below from
        // failing.
        if (ids == null || ids.isEmpty()) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        // format of ids..
        // (x,y,z)
        builder.append("(");
        // Appends every id but the last with a trailing comma, then the last closes the list: [3,
        // 7, 9] gives (3,7,9), and [5] skips the loop and gives (5).
        for (int i = 0; i < ids.size() - 1; ++i) {
            builder.append(ids.get(i));
            builder.append(",");
        }

        builder.append(ids.get(ids.size() - 1));
        builder.append(")");

        SymLogger.debug("O2EventDBHelper", "remove list:" + String.valueOf(builder));
        String sql = String.format(
                "DELETE FROM %s WHERE id in %s",
                EventDatabaseHelper.TABLE_NAME, builder.toString());
        database.execSQL(sql);
    }
}
