/*
 * Stand-in for the device's contacts provider (authority com.android.contacts), which this machine
 * and Robolectric lack: raw contacts and their data rows in an in-memory SQLite database, with the
 * raw_contacts, raw_contacts/#/entity and data paths and the columns the contacts backup reads and
 * writes, and the phone numbers with their contact's name (data/phones, read by call blocking).
 * Own code.
 */
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.List;

public class ContactsProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        StringBuilder dataColumns = new StringBuilder();
        for (int i = 1; i <= 15; i++) {
            dataColumns.append(", data").append(i);
        }
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                + " deleted INTEGER DEFAULT 0, account_type TEXT, account_name TEXT, starred INTEGER DEFAULT 0,"
                + " aggregation_mode INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER,"
                + " mimetype TEXT, is_primary INTEGER DEFAULT 0, is_super_primary INTEGER DEFAULT 0" + dataColumns + ")");
        db.execSQL("CREATE VIEW view_data AS SELECT data.*, raw_contacts.contact_id AS contact_id,"
                + " raw_contacts.starred AS starred FROM data JOIN raw_contacts ON data.raw_contact_id = raw_contacts._id");
        db.execSQL("CREATE VIEW view_entities AS SELECT raw_contacts._id AS _id, raw_contacts.contact_id AS contact_id,"
                + " raw_contacts.starred AS starred, raw_contacts.deleted AS deleted, data._id AS data_id,"
                + " data.mimetype AS mimetype, data.is_primary AS is_primary, data.is_super_primary AS is_super_primary"
                + dataColumns.toString().replace(", data", ", data.data")
                + " FROM raw_contacts LEFT JOIN data ON data.raw_contact_id = raw_contacts._id");
        db.execSQL("CREATE VIEW view_phones AS SELECT phone.*, name.data1 AS display_name FROM data phone"
                + " LEFT JOIN data name ON name.raw_contact_id = phone.raw_contact_id"
                + " AND name.mimetype = 'vnd.android.cursor.item/name'"
                + " WHERE phone.mimetype = 'vnd.android.cursor.item/phone_v2'");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        if (path.size() == 1 && "raw_contacts".equals(path.get(0))) {
            return db.query("raw_contacts", projection, selection, selectionArgs, null, null, sortOrder);
        }
        if (path.size() == 3 && "raw_contacts".equals(path.get(0)) && "entity".equals(path.get(2))) {
            return db.query("view_entities", projection, where("_id = " + Long.parseLong(path.get(1)), selection),
                    selectionArgs, null, null, sortOrder);
        }
        if (path.size() == 2 && "data".equals(path.get(0)) && "phones".equals(path.get(1))) {
            return db.query("view_phones", projection, selection, selectionArgs, null, null, sortOrder);
        }
        if (path.size() == 1 && "data".equals(path.get(0))) {
            return db.query("view_data", projection, selection, selectionArgs, null, null, sortOrder);
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = uri.getPathSegments().get(0);
        if (!"raw_contacts".equals(table) && !"data".equals(table)) {
            return null;
        }
        long id = db.insert(table, "raw_contacts".equals(table) ? "account_name" : "mimetype", values);
        if ("raw_contacts".equals(table)) {
            db.execSQL("UPDATE raw_contacts SET contact_id = _id WHERE _id = " + id);
        }
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = uri.getPathSegments().get(0);
        if ("raw_contacts".equals(table)) {
            db.delete("data", "raw_contact_id IN (SELECT _id FROM raw_contacts WHERE " + (selection == null ? "1" : selection) + ")",
                    selectionArgs);
            return db.delete("raw_contacts", selection, selectionArgs);
        }
        return "data".equals(table) ? db.delete("data", selection, selectionArgs) : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private static String where(String clause, String selection) {
        return selection == null ? clause : clause + " AND (" + selection + ")";
    }
}
