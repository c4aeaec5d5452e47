/*
 * Exposes the call-blocking SQLite tables through one content provider whose authority is the app
 * package name plus '.CallBlockingContentProvider'. Each URI path is matched to an integer code,
 * and getTableName turns that code into the table that every query, insert, update and delete runs
 * against, so all five tables share the same generic handlers. The static URI builders and
 * onCreate both derive the authority from getAuthority, which keeps client URIs and matcher
 * entries in step. Every write notifies observers of the URI it was given.
 */
package com.lanretro.feature.callblocking.data.source.local;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.symlog.SymLogger;

public class CallBlockingContentProvider extends ContentProvider {
    /**
     * Static, so entries registered in onCreate are shared by every instance of the provider.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private CallBlockingDatabaseHelper dbHelper;

    @Override
    public boolean onCreate() {
        CallBlockingFactory.getInstance();
        dbHelper = CallBlockingFactory.createRuleStore(getContext());
        String authority = getAuthority(getContext());
        // Codes 4097 to 4101 must stay in step with the cases in getType and getTableName; a path
        // registered here but missing there throws IllegalArgumentException on use.
        uriMatcher.addURI(authority, "event_logs", 4097);
        uriMatcher.addURI(authority, "black_list", 4098);
        uriMatcher.addURI(authority, "black_list_deleted_contacts", 4101);
        uriMatcher.addURI(authority, "declined_number", 4099);
        uriMatcher.addURI(authority, "smart_pattern_ignore", 4100);
        return true;
    }

    /**
     * For package a.b the authority is a.b.CallBlockingContentProvider, and each URI builder below
     * appends one table path to it.
     */
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".CallBlockingContentProvider";
    }

    public static Uri getBlackListUri(Context context) {
        return Uri.parse("content://" + getAuthority(context) + "/black_list");
    }

    public static Uri getBlackListDeletedContactsUri(Context context) {
        return Uri.parse("content://" + getAuthority(context) + "/black_list_deleted_contacts");
    }

    public static Uri getEventLogsUri(Context context) {
        return Uri.parse("content://" + getAuthority(context) + "/event_logs");
    }

    public static Uri getDeclinedNumberUri(Context context) {
        return Uri.parse("content://" + getAuthority(context) + "/declined_number");
    }

    public static Uri getSmartPatternIgnoreUri(@NonNull Context context) {
        return Uri.parse("content://" + getAuthority(context) + "/smart_pattern_ignore");
    }

    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // An unmatched URI yields NO_MATCH, which getTableName rejects before the database is
        // opened.
        queryBuilder.setTables(getTableName(uriMatcher.match(uri)));
        Cursor cursor = queryBuilder.query(dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
        // Registering the URI lets a later notifyChange on it mark this cursor's content as
        // changed, which is how loaders refresh.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * All five paths report directory MIME types, since none of the registered patterns addresses
     * a single row.
     */
    public String getType(@NonNull Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 4097:
                return "vnd.android.cursor.dir/com.lanretro.feature.callblocking.event_logs";
            case 4098:
                return "vnd.android.cursor.dir/com.lanretro.feature.callblocking.black_list";
            case 4099:
                return "vnd.android.cursor.dir/com.lanretro.feature.callblocking.declined_number";
            case 4100:
                return "vnd.android.cursor.dir/com.lanretro.feature.callblocking.smart_pattern_ignore";
            case 4101:
                return "vnd.android.cursor.dir/com.lanretro.feature.callblocking.black_list_deleted_contacts";
            default:
                throw new IllegalArgumentException("Unknown URI");
        }
    }

    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // SQLiteDatabase.insert returns -1 rather than throwing on failure; that -1 is appended to
        // the returned URI, which is what BlockHistoryRepository.insertRecord inspects.
        long rowId = this.dbHelper.getWritableDatabase().insert(getTableName(uriMatcher.match(uri)), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        SymLogger.debug("CallBlockContentProvider", "row inserted" + rowId);
        return ContentUris.withAppendedId(uri, rowId);
    }

    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // A null selection deletes every row, which BlockHistoryRepository.deleteAll relies on.
        int rowDeleted = this.dbHelper.getWritableDatabase().delete(getTableName(uriMatcher.match(uri)), selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        SymLogger.debug("CallBlockContentProvider", "rows deleted" + rowDeleted);
        return rowDeleted;
    }

    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        int rowUpdated = dbHelper.getWritableDatabase().update(getTableName(uriMatcher.match(uri)), values, selection, selectionArgs);
        SymLogger.debug("CallBlockContentProvider", "rows updated" + rowUpdated);
        getContext().getContentResolver().notifyChange(uri, null);
        return rowUpdated;
    }

    /**
     * Maps matcher codes to table names; the default case throws for UriMatcher.NO_MATCH and any
     * unregistered code.
     */
    private static String getTableName(int uriType) {
        String tableName;
        switch (uriType) {
            case 4097:
                tableName = "event_logs";
                break;
            case 4098:
                tableName = "black_list";
                break;
            case 4099:
                tableName = "declined_number";
                break;
            case 4100:
                tableName = "smart_pattern_ignore";
                break;
            case 4101:
                tableName = "black_list_deleted_contacts";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI");
        }

        return tableName;
    }
}
