/*
 * Stores SessionData as rows of the mts_messages table and reads them back for the sync code. Each
 * method gets a database handle from MessageDbHelper, runs one insert, query, update or delete,
 * and closes the handle in a finally block, so no connection stays open between calls. The five
 * data methods are synchronized on the store instance, so concurrent callers cannot interleave.
 * SessionData fields map onto columns under other names, for example the token becomes message_id
 * and the connect token becomes state, and reads and writes use the same mapping.
 */
package com.lanretro.mts;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanretro.symlog.SymLogger;

/**
 * Persistence for SessionData
 */
class MessageStore {

    private static final String logTag = "j";
    /**
     * Used to send a ping when an insert hits an SQLiteException.
     */
    private Context context;
    private MessageDbHelper dbHelper;

    MessageStore(Context context) {
        this.context = context;
        // One helper serves the whole lifetime of the store; each method asks it for a handle and
        // closes that handle when done.
        dbHelper = new MessageDbHelper(context);
    }

    /**
     * Returns true only when the row was written; a duplicate message_id makes insert return -1,
     * so the result stays false. An SQLiteException is pinged and logged and also yields false.
     */
    synchronized final boolean insertMessage(SessionData sessionData) {
        SQLiteDatabase sqLiteDatabase = null;
        boolean result = false;
        SymLogger.debug(logTag, "insert");
        try {
            sqLiteDatabase = dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            // The account guid goes to endpoint_id, the auth time to created, the bind time to
            // updated, the endpoint to raw_message and the sync time to ttl; getMessage reads them
            // back the same way.
            contentValues.put("endpoint_id", sessionData.getAccountGuid());
            contentValues.put("message_id", sessionData.getToken());
            contentValues.put("state", sessionData.getConnectToken());
            contentValues.put("updated", sessionData.getBindTime());
            contentValues.put("created", sessionData.getAuthTime());
            contentValues.put("raw_message", sessionData.getEndpoint());
            contentValues.put("ttl", sessionData.getSyncTime());
            // New rows always start with sync_state 0.
            contentValues.put("sync_state", Integer.valueOf(0));
            if (sqLiteDatabase.insert("mts_messages", null, contentValues) != -1) {
                result = true;
            }
        } catch (SQLiteException e) {
            MtsPingSender.sendPing(context, "MTS_INSERT_SQLITE_EXCEPTION", e.toString());
            SymLogger.error(logTag, "Unable to open database for writing");
        }
        finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        return result;
    }

    /**
     * Never returns null: the list is empty when accountGuid is null or the database cannot be
     * read.
     */
    @NonNull
    synchronized final List<String> getMessageIds(String accountGuid, String syncState)
    {
        Object cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        ArrayList backList = new ArrayList();
        SymLogger.debug(logTag, "getMessageIds");
        try {
            // Returning here still runs the finally block, where both handles are null, so no
            // database is opened.
            if (accountGuid == null) {
                return backList;
            }

            sqLiteDatabase = dbHelper.getReadableDatabase();
            String columns[] = {"message_id"};
            String selection = "endpoint_id=?";
            String selectionArgs[] = {accountGuid};
            // A given syncState narrows the filter: ("abc", "1") becomes "endpoint_id=? AND
            // sync_state=?" with args {"abc", "1"}. With null, every row of the account is listed.
            if (syncState != null) {
                selection = (new StringBuilder()).append("endpoint_id=?").append(" AND sync_state=?").toString();
                String syncSelectionArgs[] = {accountGuid, syncState};
                selectionArgs = syncSelectionArgs;
            }
            cursor = sqLiteDatabase.query("mts_messages", columns, selection, selectionArgs, null, null, null);
            while (((Cursor) (cursor)).moveToNext()) {
                backList.add(((Cursor) (cursor)).getString(((Cursor) (cursor)).getColumnIndex("message_id")));
            }

        } catch (SQLiteException e1) {
            SymLogger.error(logTag, "Unable to open database for reading");
        }
        finally {
            if (cursor != null) {
                ((Cursor) (cursor)).close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        return backList;
    }

    /**
     * Returns null when no row has this message id or the database cannot be read; otherwise fills
     * a new SessionData from every column.
     */
    synchronized final SessionData getMessage(String messageId) {
        Object cursor = null;
        SessionData sessionData = null;
        SQLiteDatabase sqLiteDatabase;
        sqLiteDatabase =null;
        SymLogger.debug(logTag, "getMessage");
        try {
            sqLiteDatabase = dbHelper.getReadableDatabase();
            // The order of this projection does not matter, because each value below is looked up
            // by column name.
            String columns[] = new String[8];
            columns[0] = "created";
            columns[1] = "updated";
            columns[2] = "endpoint_id";
            columns[3] = "message_id";
            columns[4] = "state";
            columns[5] = "ttl";
            columns[6] = "raw_message";
            columns[7] = "sync_state";
            String selectionArgs[] = {messageId};
            cursor = sqLiteDatabase.query("mts_messages", columns, "message_id=?", selectionArgs, null, null, null);
            if (((Cursor) (cursor)).moveToFirst()) {
                sessionData = new SessionData();
                String columnValue = ((Cursor) (cursor)).getString(((Cursor) (cursor)).getColumnIndex("state"));
                sessionData.setConnectToken(columnValue);
                Long longValue = Long.valueOf(((Cursor) (cursor)).getLong(((Cursor) (cursor)).getColumnIndex("ttl")));
                sessionData.setSyncTime(longValue);
                columnValue = ((Cursor) (cursor)).getString(((Cursor) (cursor)).getColumnIndex("message_id"));
                sessionData.setToken(columnValue);
                columnValue = ((Cursor) (cursor)).getString(((Cursor) (cursor)).getColumnIndex("endpoint_id"));
                sessionData.setAccountGuid(columnValue);
                longValue = Long.valueOf(((Cursor) (cursor)).getLong(((Cursor) (cursor)).getColumnIndex("created")));
                sessionData.setAuthTime(longValue);
                longValue = Long.valueOf(((Cursor) (cursor)).getLong(((Cursor) (cursor)).getColumnIndex("updated")));
                sessionData.setBindTime(longValue);
                columnValue = ((Cursor) (cursor)).getString(((Cursor) (cursor)).getColumnIndex("raw_message"));
                sessionData.setEndpoint(columnValue);
                // Extras come from the raw message JSON: each element of its "metadata" array adds
                // its "key" and "value" strings. If parsing fails partway, the entries added
                // before the failure are kept, and a raw message without that array gives an empty
                // map.
                HashMap hashmap = new HashMap();
                try {
                    JSONArray jsonArray = (new JSONObject(columnValue)).getJSONArray("metadata");
                    int perItemCounter;
                    for (perItemCounter = 0; perItemCounter < jsonArray.length(); perItemCounter++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(perItemCounter);
                        hashmap.put(jsonObj.getString("key"), jsonObj.getString("value"));
                    }

                } catch (JSONException ee) {
                    ee.printStackTrace();
                }

                sessionData.setExtras(hashmap);
                // The bound flag is derived from the stored sync_state text through
                // MtsUtils.isTrue.
                sessionData.setBound(MtsUtils.isTrue(((Cursor) (cursor)).getString(((Cursor) (cursor)).getColumnIndex("sync_state"))));
            }

        } catch (SQLiteException e1) {
            SymLogger.error(logTag, "Unable to open database for reading");
        }
        finally {
            if (cursor != null) {
                ((Cursor) (cursor)).close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        return sessionData;
    }

    /**
     * Updates the row whose message_id equals the session token. Only non-null fields are written,
     * so unset fields keep their stored values. Returns true when at least one row changed; a
     * missing row is not inserted and gives false.
     */
    synchronized final boolean updateMessage(SessionData sessionData, boolean isSyncedToServer) {
        SQLiteDatabase sqLiteDatabase = null;
        boolean result = false;
        SymLogger.debug(logTag, "update");
        try {
            sqLiteDatabase = dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            if (sessionData.getConnectToken() != null) {
                contentValues.put("state", sessionData.getConnectToken());
            }
            if (sessionData.getAuthTime() != null) {
                contentValues.put("created", sessionData.getAuthTime());
            }
            if (sessionData.getBindTime() != null) {
                contentValues.put("updated", sessionData.getBindTime());
            }
            if (sessionData.getSyncTime() != null) {
                contentValues.put("ttl", sessionData.getSyncTime());
            }
            if (sessionData.getEndpoint() != null)
                contentValues.put("raw_message", sessionData.getEndpoint());
            if (sessionData.getAccountGuid() != null)
                contentValues.put("endpoint_id", sessionData.getAccountGuid());
            // Every update resets sync_state to 0.
            contentValues.put("sync_state", 0);
            String[] selectionArgs = {sessionData.getToken()};
            if (sqLiteDatabase.update("mts_messages", contentValues, "message_id=?", selectionArgs) > 0) {
                result = true;
            }
        } catch (SQLiteException e) {
            SymLogger.error(logTag, "Unable to open database for writing");
        }
        finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        return result;
    }


    /**
     * Returns true only when a row with this id existed and was removed; an SQLiteException is
     * logged and gives false.
     */
    synchronized final boolean deleteMessage(String messageId) {
        SQLiteDatabase sqLiteDatabase = null;
        boolean result = false;
        SymLogger.debug(logTag, "delete");
        try {
            sqLiteDatabase = dbHelper.getWritableDatabase();
            String whereArgs[] = {messageId};
            if (sqLiteDatabase.delete("mts_messages", "message_id=?", whereArgs) > 0) {
                result = true;
            }
        }
        catch (SQLiteException e1) {
            SymLogger.error(logTag, "Unable to open database for writing");
        }
        finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        return result;
    }

}
