/*
 * Stand-in for the device's SMS store (the telephony provider, authority "sms"), which
 * Robolectric lacks: the messages in an SQLite table, content://sms for all of them and
 * content://sms/inbox for the received ones (type 1). Tests register it with
 * Robolectric.setupContentProvider(SmsProvider.class, "sms"). Own code.
 */
package com.android.providers.telephony;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.Telephony;

public final class SmsProvider extends ContentProvider {
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER, "
                        + "address TEXT, date INTEGER, date_sent INTEGER, read INTEGER DEFAULT 0, "
                        + "seen INTEGER DEFAULT 0, type INTEGER DEFAULT 1, body TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** The selection that the uri's folder adds: inbox is type 1. */
    private static String where(Uri uri, String selection) {
        String folder = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
        String own = "inbox".equals(folder) ? Telephony.Sms.TYPE + " = " + Telephony.Sms.MESSAGE_TYPE_INBOX : null;
        if (own == null) {
            return selection;
        }
        return selection == null ? own : "(" + selection + ") AND " + own;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query("sms", projection, where(uri, selection), selectionArgs,
                null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        if (!row.containsKey(Telephony.Sms.TYPE) && uri.getPathSegments().contains("inbox")) {
            row.put(Telephony.Sms.TYPE, Telephony.Sms.MESSAGE_TYPE_INBOX);
        }
        long id = helper.getWritableDatabase().insert("sms", null, row);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int rows = helper.getWritableDatabase().update("sms", values, where(uri, selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return rows;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int rows = helper.getWritableDatabase().delete("sms", where(uri, selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return rows;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/sms";
    }
}
