/*
 * Serves the event log table through a content provider with two URI shapes: the whole events
 * collection and one event by numeric id. onCreate registers both shapes under the authority from
 * ActivityLogContract and creates the database helper. query, insert and delete then dispatch on
 * the matched shape, and insert and delete notify the content resolver so cursors registered on
 * these URIs reload. Inserts also trim the table once it reaches a row cap.
 */
package com.pritario.activitylog;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanretro.activitylog.ActivityLogDatabase;

public class ActivityLogContentProvider extends ContentProvider {

    /**
     * Match codes returned by uriMatcher for the collection URI and the single-row URI.
     */
    private static final int EVENT =100;
    private static final int EVENT_ID =200;
    /**
     * Static, so the patterns added in onCreate are shared by every instance; -1 is the code
     * returned for URIs that match neither pattern.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(-1);
    public ActivityLogDatabase dbHelper;

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Stays -1 when selection arguments are supplied or no database is available; in the first
        // case nothing is deleted and no change is announced.
        int count = -1;
        if(null == selectionArgs){
            SQLiteDatabase database = dbHelper.getDatabase();
            if(null!=database){
                // When no selection arguments are given, the rows matching the selection are
                // removed, limited to the URI's id for a single-event URI.
                String where = selection;
                String[] whereArgs = null;
                if (uriMatcher.match(uri) == EVENT_ID) {
                    where = "_id=?" + (null == selection ? "" : " AND (" + selection + ")");
                    whereArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
                }
                count = database.delete("events", where, whereArgs);
            }

            // Notifies even when no rows were removed or the database was missing.
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // Directory MIME type for the collection, item type for one id; unknown URIs return null.
        switch(uriMatcher.match(uri)){
            case EVENT:
                return ContentResolver.CURSOR_DIR_BASE_TYPE+"/"+ActivityLogContract.getAuthority(getContext())+"/"+"events";
            case EVENT_ID:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE+"/"+ActivityLogContract.getAuthority(getContext())+"/"+"events";
            default:
                return null;

        }
    }

    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // Null or empty values are refused before the database is touched.
        if(values == null || values.size()==0) return null;
        switch(uriMatcher.match(uri)){
            case EVENT:
                long rowId = dbHelper.getDatabase().insert("events", null, values);
                // SQLite insert returns -1 on failure, so only a real new row id continues; a
                // non-collection URI falls through to return null.
                if (rowId > 0) {
                    SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
                    builder.setTables("events");
                    // Counts all rows after the insert to decide whether to trim.
                    Cursor countCursor = builder.query(dbHelper.getDatabase(),
                            new String[]{"COUNT (*) as count_events"}, null, null, null, null, null);
                    int total = 0;
                    if (countCursor != null) {
                        if (countCursor.moveToFirst()) {
                            total = countCursor.getInt(0);
                        }
                        countCursor.close();
                    }
                    // keep the table bounded by dropping the oldest events
                    if (total >= 5000) {
                        final int maxRows = 4500;
                        new SQLiteQueryBuilder().setTables("events");
                        // Removes the oldest rows by time so 4500 remain: at 5000 rows it deletes
                        // 500. The limit is built from integers, not caller input.
                        dbHelper.getDatabase().execSQL("DELETE FROM events WHERE _id IN (SELECT _id FROM events ORDER BY time ASC LIMIT "
                                + (total - maxRows) + " )");
                    }
                    // The returned and notified URI is the collection URI with the new row id
                    // appended.
                    Uri encodedUri = ContentUris.withAppendedId(ActivityLogContract.Events.contentUri(getContext()), rowId);
                    getContext().getContentResolver().notifyChange(encodedUri, null);
                    return encodedUri;
                }
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        String providerName = ActivityLogContract.getAuthority(getContext());
        uriMatcher.addURI(providerName, "events", EVENT);
        uriMatcher.addURI(providerName, "events" + "/#", EVENT_ID);
        dbHelper = new ActivityLogDatabase(getContext());
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        Cursor cursor = null;
        // Unmatched URIs leave the cursor null, and null is returned.
        switch(uriMatcher.match(uri)){
            case EVENT:
                cursor = dbHelper.getDatabase().query("events",
                        projection,selection,selectionArgs,null,null,sortOrder);
                break;
            case EVENT_ID:
                cursor = dbHelper.getDatabase().query("events",
                        projection,"_id= ?",new String[]{String.valueOf(ContentUris.parseId(uri))},null,null,sortOrder);
                break;
        }

        if(null != cursor){
            // Ties the cursor to the requested URI so notifyChange from insert or delete makes
            // observing loaders reload.
            cursor.setNotificationUri(getContext().getContentResolver(),uri);
        }

        return cursor;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
