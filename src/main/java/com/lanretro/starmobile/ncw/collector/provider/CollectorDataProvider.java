/*
 * Exposes a local SQLite database through Android's ContentProvider interface, mapping content
 * URIs under one authority to tables. initUriMatcher must run before delete, getType, insert,
 * query or update, because each of them dispatches on the static matcher and it stays null until
 * that call; the same call also fills the three public static URIs. onCreate builds the database
 * helper that the CRUD methods and vacuum open the database through. Collection URIs act on a
 * whole table under the caller's selection, while "/#" URIs add an _id filter taken from the
 * second path segment, and writes notify the content resolver so cursors registered by query can
 * refresh. The static helpers work on the database directory by file-name prefix and never open
 * the database.
 */
package com.lanretro.starmobile.ncw.collector.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.lanretro.starmobile.ncw.collector.export.ContentAuthority;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

import java.io.File;

/**
 * This class provides data access.
 */
public class CollectorDataProvider extends ContentProvider implements SchemaMarker {

    /**
     * Public static URIs that stay null until initUriMatcher runs; each is contentUri plus a path
     * the matcher also registers, so passing one back into this provider reaches the digest,
     * string index or misc binary case.
     */
    static public Uri digestUri = null;
    static public Uri stringIndexUri = null;
    static public Uri miscBinaryUri = null;

    /**
     * Match codes returned by uriMatcher; each code picks a table and whether an _id path segment
     * applies, and the values only need to be distinct within this class because they are never
     * stored.
     */
    private static final int URI_RUNTIME_INFO = 1;
    private static final int URI_RUNTIME_INFO_ID = 2;
    private static final int URI_OPTION = 3;
    private static final int URI_OPTION_ID = 4;
    private static final int URI_LOGGED_ITEMS = 5;
    private static final int URI_INVENTORY = 6;
    private static final int URI_LOGGED_ITEMS_ID = 7;
    private static final int URI_COMMON_ITEMS = 8;

    private static final int URI_DIGESTS = 20;
    private static final int URI_STRING_INDEX = 22;
    private static final int URI_MISC_BINARY = 24;

    private static final int URI_PQS_STAPLER_MISMATCH=26;
    private static final int URI_PQS_STAPLER_MISMATCH_ID=27;
    private static final int URI_TRUSTED_APP = 28;
    private static final int URI_TRUSTED_APP_ID = 29;
    private static final int URI_CALL_REPUTATION = 30;
    private static final int URI_CALL_REPUTATION_ID = 31;

    /**
     * Static, so it is shared by every instance of the provider and by the static helpers; it is
     * built once by initUriMatcher.
     */
    private static UriMatcher uriMatcher = null;

    /**
     * Assigned in onCreate, so it is null until the framework has created the provider.
     */
    private CollectorDatabaseHelper dbHelper;

    /**
     * Initializes the URI matcher, only needs to be called once.
     */
    public static void initUriMatcher() {
        // Later calls return here, so the matcher and the three static URIs are built only by the
        // first call.
        if (uriMatcher != null) {
            return;
        }

        // With NO_MATCH as the root code, any URI that is not registered below matches as
        // UriMatcher.NO_MATCH and falls to the default branches, which throw
        // IllegalArgumentException.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        uriMatcher.addURI(ContentAuthority.authority, "runtimeinfo", URI_RUNTIME_INFO);
        // The "#" wildcard matches only a numeric segment, so "runtimeinfo/12" yields
        // URI_RUNTIME_INFO_ID while "runtimeinfo/abc" matches nothing and is rejected.
        uriMatcher.addURI(ContentAuthority.authority, "runtimeinfo/#", URI_RUNTIME_INFO_ID);
        uriMatcher.addURI(ContentAuthority.authority, "settings", URI_OPTION);
        uriMatcher.addURI(ContentAuthority.authority, "settings/#", URI_OPTION_ID);
        uriMatcher.addURI(ContentAuthority.authority, "loggeditems", URI_LOGGED_ITEMS);
        // The public path "packageinfo" is routed to URI_INVENTORY, which every method below maps
        // to the inventory_info table.
        uriMatcher.addURI(ContentAuthority.authority, "packageinfo", URI_INVENTORY);
        uriMatcher.addURI(ContentAuthority.authority, "loggeditems/#", URI_LOGGED_ITEMS_ID);
        uriMatcher.addURI(ContentAuthority.authority, "digest", URI_DIGESTS);

        uriMatcher.addURI(ContentAuthority.authority, "commonitems", URI_COMMON_ITEMS);

        uriMatcher.addURI(ContentAuthority.authority, "stringindex", URI_STRING_INDEX);

        uriMatcher.addURI(ContentAuthority.authority, "miscbinary", URI_MISC_BINARY);

        uriMatcher.addURI(ContentAuthority.authority, "mismatch", URI_PQS_STAPLER_MISMATCH);
        uriMatcher.addURI(ContentAuthority.authority, "mismatch/#", URI_PQS_STAPLER_MISMATCH_ID);

        uriMatcher.addURI(ContentAuthority.authority, "trustedapp", URI_TRUSTED_APP);
        uriMatcher.addURI(ContentAuthority.authority, "trustedapp/#", URI_TRUSTED_APP_ID);
        uriMatcher.addURI(ContentAuthority.authority, "callrepu", URI_CALL_REPUTATION);
        uriMatcher.addURI(ContentAuthority.authority, "callrepu/#", URI_CALL_REPUTATION_ID);

        // Built from the same path strings registered above, so these URIs match URI_DIGESTS,
        // URI_STRING_INDEX and URI_MISC_BINARY respectively.
        digestUri = Uri.withAppendedPath(ContentAuthority.contentUri, "digest");
        stringIndexUri = Uri.withAppendedPath(ContentAuthority.contentUri, "stringindex");
        miscBinaryUri = Uri.withAppendedPath(ContentAuthority.contentUri, "miscbinary");
    }

    /**
     * Deletes all database files.
     *
     * @param context the context to load the database
     */
    public static void deleteDatabaseFiles(Context context) {
        // The main database path is resolved only to check that it exists and to find its
        // directory; the deletion itself works by name prefix.
        File databasePath = context.getDatabasePath("symc_collector.db");

        // If the main file is absent, nothing is deleted, even if other files with the prefix are
        // present in the directory.
        if (!databasePath.exists()) {
            return;
        }

        // Every regular file in the database directory whose name starts with the prefix is
        // removed, so the main file and side files named after it, such as the -wal and -shm
        // files, go together.
        File dbFolder = databasePath.getParentFile();
        File[] files = dbFolder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().startsWith("symc_collector.")) {
                    try {
                        // File.delete reports failure by returning false and that result is not
                        // checked, so the deleteOnExit fallback below is reached only when delete
                        // throws, for example a SecurityException.
                        file.delete();
                    } catch (Exception ex) {
                        CollectorUtils.logDebugWithException("get exception:", ex);

                        // Queue a file for deletion at VM termination if delete() failed.
                        try {
                            file.deleteOnExit();
                        } catch (Exception ed) {
                            // Just ignore exception for deleteOnExit()
                        }
                    }
                }
            }
        }
    }

    /**
     * Retrieves the database files total size.
     *
     * @param context the context to load the database
     */
    public static long getDatabaseFilesSize(Context context) {
        // Sums the lengths of the same file set that deleteDatabaseFiles removes; for example, two
        // matching files of 40960 and 8192 bytes give 49152, and a missing main file gives 0.
        long totalBytes = 0;

        File databasePath = context.getDatabasePath("symc_collector.db");

        if (!databasePath.exists()) {
            return totalBytes;
        }

        File dbFolder = databasePath.getParentFile();
        File[] files = dbFolder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().startsWith("symc_collector.")) {
                    totalBytes += file.length();
                }
            }
        }

        return totalBytes;
    }

    /**
     * Reads every row of the given URI, with all columns, through the instance returned by
     * CollectorDataProviderHolder rather than through this object, and totals the blob lengths in
     * the "data" column; three rows of 10, 20 and 5 bytes give count 3 and totalBytes 35.
     */
    public final BlobStats getBlobStats(Uri uri) {
        Cursor cursor = CollectorDataProviderHolder.getInstance(getContext()).query(uri, null, null, null, null);
        if (cursor == null) {
            // No cursor available
            return null;
        }

        BlobStats result = new BlobStats();
        try {
            int columnIndex = cursor.getColumnIndex("data");
            // If a row fails while reading, the catch below logs it and the counts gathered so far
            // are still returned.
            while (cursor.moveToNext()) {
                byte[] data = cursor.getBlob(columnIndex);
                result.totalBytes += data.length;
                result.count++;
            }
        } catch (Exception ex) {
            CollectorUtils.logDebugWithException("get exception:", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * VACUUM rebuilds the database file so that pages freed by deletes are given back to the file
     * system; an SQLException is logged and swallowed, so callers get no signal of failure.
     */
    public final void vacuum() {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.execSQL("VACUUM");
        } catch (SQLException ex) {
            CollectorUtils.logDebugWithException("get sql exception:", ex);
        }
    }

    /**
     * Deletes records from the underlying database table.
     *
     * @param uri the target table and row indices
     * @param selection a SQL selection
     * @param selectionArgs selection arguments
     * @return the number of deleted items
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The writable database is opened before the URI is matched, so an unknown URI still opens
        // the database before the default branch throws.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String tableName;
        String idQuery;
        int count;

        int uriType = uriMatcher.match(uri);
        switch (uriType) {
            case URI_RUNTIME_INFO:
                tableName = "runtime_info";
                // A null or empty selection deletes every row, and db.delete returns the number of
                // rows it removed.
                count = db.delete(tableName, selection, selectionArgs);

                // Checkpoint the write-ahead log after clearing the table.
                try {
                    // Only the whole-table runtime_info delete does this: a FULL checkpoint copies
                    // the write-ahead log back into the main file. Any failure is ignored, so the
                    // row count is still returned and the change notified.
                    db.execSQL("PRAGMA " + " wal_checkpoint(FULL)");
                } catch (Exception ex) {
                    // Ignore
                }
                break;

            case URI_RUNTIME_INFO_ID:
                tableName = "runtime_info";

                // For a "/#" pattern the path segments are the table name and then the numeric id,
                // so index 1 is the id; ".../runtimeinfo/12" with selection "time < ?" becomes
                // "_id=12 AND (time < ?)". The parentheses keep an OR in the caller's selection
                // inside the id filter, and selectionArgs stay unchanged because the id is written
                // into the SQL directly.
                idQuery = uri.getPathSegments().get(1);
                selection = "_id"
                        + "=" + idQuery
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");

                count = db.delete(tableName, selection, selectionArgs);
                break;

            case URI_OPTION:
                tableName = "setting";
                count = db.delete(tableName, selection, selectionArgs);
                break;

            case URI_OPTION_ID:
                tableName = "setting";

                idQuery = uri.getPathSegments().get(1);
                selection = "_id"
                        + "=" + idQuery
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");

                count = db.delete(tableName, selection, selectionArgs);
                break;

            case URI_LOGGED_ITEMS:
                tableName = "logged_items";
                count = db.delete(tableName, selection, selectionArgs);
                break;

            case URI_INVENTORY:
                tableName = "inventory_info";
                count = db.delete(tableName, selection, selectionArgs);
                break;

            case URI_DIGESTS:
                tableName = "digest_info";
                count = db.delete(tableName, selection, selectionArgs);
                break;

            case URI_COMMON_ITEMS:
                tableName = "common_items";
                count = db.delete(tableName, selection, selectionArgs);
                break;

            case URI_STRING_INDEX:
                tableName = "string_index";
                count = db.delete(tableName, selection, selectionArgs);
                break;

            case URI_MISC_BINARY:
                tableName = "misc_binary";
                count = db.delete(tableName, selection, selectionArgs);
                break;

            case URI_PQS_STAPLER_MISMATCH:
                tableName = "pqs_stapler_mismatch";
                count = db.delete(tableName, selection, selectionArgs);
                break;

            case URI_PQS_STAPLER_MISMATCH_ID:
                tableName = "pqs_stapler_mismatch";

                idQuery = uri.getPathSegments().get(1);
                selection = "_id"
                        + "=" + idQuery
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");

                count = db.delete(tableName, selection, selectionArgs);
                break;
            case URI_TRUSTED_APP:
                tableName = "trusted_apps";
                count = db.delete(tableName, selection, selectionArgs);
                break;
            case URI_TRUSTED_APP_ID:
                tableName = "trusted_apps";

                idQuery = uri.getPathSegments().get(1);
                selection = "_id"
                        + "=" + idQuery
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                count = db.delete(tableName, selection, selectionArgs);
                break;

            case URI_CALL_REPUTATION:
                tableName = "call_reputation";
                count = db.delete(tableName, selection, selectionArgs);
                break;
            case URI_CALL_REPUTATION_ID:
                tableName = "call_reputation";

                idQuery = uri.getPathSegments().get(1);
                selection = "_id"
                        + "=" + idQuery
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                count = db.delete(tableName, selection, selectionArgs);
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Observers of the requested URI are notified even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * Retrieves the MIME type for the uri argument.
     *
     * @param uri uri
     * @return the corresponding MIME type
     */
    @Override
    public String getType(Uri uri) {
        // Collection codes map to "vnd.android.cursor.dir" types and single-row codes to
        // "vnd.android.cursor.item" types, which is the split Android uses to tell a list of rows
        // from one row.
        String mimeType;

        int uriType = uriMatcher.match(uri);
        switch (uriType) {
            case URI_RUNTIME_INFO:
                mimeType = "vnd.android.cursor.dir/vnd.symantec.smrs.runtimeinfo";
                break;

            case URI_RUNTIME_INFO_ID:
                mimeType = "vnd.android.cursor.item/vnd.symantec.smrs.runtimeinfo";
                break;

            case URI_OPTION:
                mimeType = "vnd.android.cursor.dir/vnd.symantec.smrs.settings";
                break;

            case URI_OPTION_ID:
                mimeType = "vnd.android.cursor.item/vnd.symantec.smrs.settings";
                break;

            case URI_LOGGED_ITEMS:
                mimeType = "vnd.android.cursor.dir/vnd.symantec.smrs.loggeditems";
                break;

            case URI_INVENTORY:
                mimeType = "vnd.android.cursor.dir/vnd.symantec.smrs.packageinfo";
                break;

            case URI_DIGESTS:
                mimeType = "vnd.android.cursor.dir/vnd.symantec.smrs.digest";
                break;

            case URI_STRING_INDEX:
                mimeType = "vnd.android.cursor.dir/vnd.symantec.smrs.stringindex";
                break;

            case URI_MISC_BINARY:
                mimeType = "vnd.android.cursor.dir/vnd.symantec.smrs.miscbinary";
                break;

            case URI_PQS_STAPLER_MISMATCH:
                mimeType = "vnd.android.cursor.dir/vnd.symantec.smrs.mismatch";
                break;

            case URI_PQS_STAPLER_MISMATCH_ID:
                mimeType = "vnd.android.cursor.item/vnd.symantec.smrs.mismatch";
                break;

            case URI_TRUSTED_APP:
                mimeType = "vnd.android.cursor.dir/vnc.symantec.smrs.trustedapp";
                break;

            case URI_TRUSTED_APP_ID:
                mimeType = "vnd.android.cursor.item/vnc.symantec.smrs.trustedapp";
                break;

            case URI_CALL_REPUTATION:
                mimeType = "vnd.android.cursor.dir/vnc.symantec.smrs.callrepu";
                break;

            case URI_CALL_REPUTATION_ID:
                mimeType = "vnd.android.cursor.item/vnc.symantec.smrs.callrepu";
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        return mimeType;
    }

    /**
     * Inserts a new record into the corresponding content provider table.
     *
     * @param uri the target table and row indices
     * @param values a set of key/value entries in the new record
     * @return the URI to the corresponding row index in the table
     */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // Synchronized, so concurrent inserts into this provider instance run one at a time;
        // delete, query and update are not synchronized.
        long id = 0;
        String tableName;
        // Passed to SQLiteDatabase.insert as the null-column hack: when values is empty, SQLite
        // needs one named column to set to NULL in order to build a valid INSERT. With null, an
        // empty insert cannot produce a row.
        String nullCloumnValue;

        int uriType = uriMatcher.match(uri);
        switch (uriType) {
            case URI_RUNTIME_INFO:
                tableName = "runtime_info";
                nullCloumnValue = "data";

                // if no event timestamp is provided in values, use default event timestamp which is the current time.
                if (!values.containsKey("time")) {
                    // The caller's ContentValues is modified in place, adding the current epoch
                    // milliseconds; this gives every runtime_info row a time, which the default
                    // "time desc" sort in query relies on to list the newest first.
                    values.put("time", System.currentTimeMillis());
                }
                break;

            case URI_OPTION:
                tableName = "setting";
                nullCloumnValue = "option";
                break;

            case URI_LOGGED_ITEMS:
                tableName = "logged_items";
                nullCloumnValue = "package_digest";
                break;

            case URI_INVENTORY:
                tableName = "inventory_info";
                nullCloumnValue = "data";

                // if no timestamp is provided in values, use the current time.
                if (!values.containsKey("time")) {
                    // Same default as runtime_info, so inventory_info rows always carry a time
                    // that the default query sort can order by.
                    values.put("time", System.currentTimeMillis());
                }
                break;

            case URI_DIGESTS:
                tableName = "digest_info";
                nullCloumnValue = null;
                break;

            case URI_COMMON_ITEMS:
                tableName = "common_items";
                nullCloumnValue = "key";
                break;

            case URI_STRING_INDEX:
                tableName = "string_index";
                nullCloumnValue = null;
                break;

            case URI_MISC_BINARY:
                tableName = "misc_binary";
                nullCloumnValue = null;
                break;

            case URI_PQS_STAPLER_MISMATCH:
                CollectorUtils.logInfo("insert mismatch called...");
                tableName = "pqs_stapler_mismatch";
                nullCloumnValue = null;
                break;
            case URI_TRUSTED_APP:
                CollectorUtils.logDebug("insert query of trusted app called...");
                tableName = "trusted_apps";
                nullCloumnValue = null;
                break;
            case URI_CALL_REPUTATION:
                CollectorUtils.logDebug("insert query of call reputation called...");
                tableName = "call_reputation";
                nullCloumnValue = null;
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // SQLiteDatabase.insert returns -1 on an error such as a constraint violation instead of
        // throwing, which is why the result is checked below.
        id = db.insert(tableName, nullCloumnValue, values);

        // On success the row id is appended to the request URI, so ".../runtimeinfo" with id 7
        // returns ".../runtimeinfo/7", which matches URI_RUNTIME_INFO_ID for a later query, update
        // or delete. The notification goes to that row URI.
        if (id > 0) {
            CollectorUtils.logDebug(" insert query completed with row id: " + String.valueOf(id));
            Uri insertUri = ContentUris.withAppendedId(uri, id);
            getContext().getContentResolver().notifyChange(insertUri, null);
            return insertUri;
        }

        // A failed insert, with id -1 from db.insert, is turned into an exception, so callers
        // never receive a null URI.
        throw new SQLException("Failed to insert row into " + uri);
    }

    /**
     * Creates the underlying database helper.
     */
    @Override
    public boolean onCreate() {
        // No database is opened here; the methods below open it on demand through
        // getWritableDatabase or getReadableDatabase. Returning true tells the framework the
        // provider loaded.
        dbHelper = new CollectorDatabaseHelper(getContext());
        return true;
    }

    /**
     * Queries the underlying database.
     *
     * @param uri URI
     * @param projection columns
     * @param selection a SQL selection
     * @param selectionArgs selection arguments
     * @param sortOrder sort order
     * @return a cursor pointing to the specified records
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // setTables picks the table and appendWhere adds the _id filter for "/#" URIs;
        // SQLiteQueryBuilder ANDs that filter with the caller's selection, so the caller can
        // narrow the rows but never widen them past the id.
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        int uriType = uriMatcher.match(uri);
        switch (uriType) {
            case URI_RUNTIME_INFO:
                queryBuilder.setTables("runtime_info");
                // A default sort is applied only when the caller gives none; any caller-supplied
                // sortOrder is passed through unchanged.
                if (TextUtils.isEmpty(sortOrder)) {
                    sortOrder = "time" + " desc";
                }
                break;

            case URI_RUNTIME_INFO_ID:
                queryBuilder.setTables("runtime_info");
                queryBuilder.appendWhere("_id" + "=" + uri.getPathSegments().get(1));
                if (TextUtils.isEmpty(sortOrder)) {
                    sortOrder = "time" + " desc";
                }
                break;

            case URI_OPTION:
                queryBuilder.setTables("setting");
                if (TextUtils.isEmpty(sortOrder)) {
                    sortOrder = "option" + " asc";
                }
                break;

            case URI_OPTION_ID:
                queryBuilder.setTables("setting");
                queryBuilder.appendWhere("_id" + "=" + uri.getPathSegments().get(1));
                if (TextUtils.isEmpty(sortOrder)) {
                    sortOrder = "option" + " asc";
                }
                break;

            case URI_LOGGED_ITEMS:
                queryBuilder.setTables("logged_items");
                if (TextUtils.isEmpty(sortOrder)) {
                    sortOrder = "_id" + " asc";
                }
                break;

            case URI_INVENTORY:
                queryBuilder.setTables("inventory_info");
                if (TextUtils.isEmpty(sortOrder)) {
                    sortOrder = "time" + " desc";
                }
                break;

            case URI_DIGESTS:
                queryBuilder.setTables("digest_info");
                if (TextUtils.isEmpty(sortOrder)) {
                    // No direction is given, so SQL's default ascending order applies, as it does
                    // for "idx" and "option" below.
                    sortOrder = "package";
                }
                break;

            case URI_COMMON_ITEMS:
                queryBuilder.setTables("common_items");
                if (TextUtils.isEmpty(sortOrder)) {
                    sortOrder = "key" + " asc";
                }
                break;

            case URI_STRING_INDEX:
                queryBuilder.setTables("string_index");
                if (TextUtils.isEmpty(sortOrder)) {
                    sortOrder = "idx";
                }
                break;

            case URI_MISC_BINARY:
                queryBuilder.setTables("misc_binary");
                if (TextUtils.isEmpty(sortOrder)) {
                    sortOrder = "option";
                }
                break;

            case URI_PQS_STAPLER_MISMATCH:
                queryBuilder.setTables("pqs_stapler_mismatch");
                if (TextUtils.isEmpty(sortOrder)) {
                    sortOrder = "time" + " desc";
                }
                break;

            case URI_PQS_STAPLER_MISMATCH_ID:
                queryBuilder.setTables("pqs_stapler_mismatch");
                queryBuilder.appendWhere("_id" + "=" + uri.getPathSegments().get(1));
                if (TextUtils.isEmpty(sortOrder)) {
                    sortOrder = "time" + " desc";
                }
                break;
            case URI_TRUSTED_APP:
                queryBuilder.setTables("trusted_apps");
                if (TextUtils.isEmpty(sortOrder)) {
                    sortOrder = "time" + " desc";
                }
                break;
            case URI_TRUSTED_APP_ID:
                queryBuilder.setTables("trusted_apps");
                queryBuilder.appendWhere("_id" + "=" + uri.getPathSegments().get(1));
                if (TextUtils.isEmpty(sortOrder)) {
                    sortOrder = "time" + " desc";
                }
                break;

            case URI_CALL_REPUTATION:
                queryBuilder.setTables("call_reputation");
                if (TextUtils.isEmpty(sortOrder)) {
                    sortOrder = "time" + " desc";
                }
                break;
            case URI_CALL_REPUTATION_ID:
                queryBuilder.setTables("call_reputation");
                queryBuilder.appendWhere("_id" + "=" + uri.getPathSegments().get(1));
                if (TextUtils.isEmpty(sortOrder)) {
                    sortOrder = "time" + " desc";
                }
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // The readable database is enough for a query, so reads do not force a writable open.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Group-by and having are always null here, so callers can only filter, project and sort.
        Cursor cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // Registers the cursor on the requested URI; because this registration also covers
        // descendant URIs, a cursor on ".../runtimeinfo" is told about an insert that notifies
        // ".../runtimeinfo/7".
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    /**
     * Updates records in the underlying database.
     *
     * @param uri URI
     * @param values a set of key/value entries in the record
     * @param selection a SQL selection
     * @param selectionArgs selection arguments
     * @return the number of updated items
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Applies values to every row matching the URI's table and selection and returns the
        // number of rows changed; "/#" URIs combine the id with the caller's selection exactly as
        // delete does.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String tableName;
        String idQuery;
        int count;

        switch (uriMatcher.match(uri)) {
            case URI_RUNTIME_INFO:
                tableName = "runtime_info";
                count = db.update(tableName, values, selection, selectionArgs);
                break;

            case URI_RUNTIME_INFO_ID:
                tableName = "runtime_info";

                idQuery = uri.getPathSegments().get(1);
                selection = "_id"
                        + "=" + idQuery
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");

                count = db.update(tableName, values, selection, selectionArgs);
                break;

            case URI_OPTION:
                tableName = "setting";
                count = db.update(tableName, values, selection, selectionArgs);
                break;

            case URI_OPTION_ID:
                tableName = "setting";

                idQuery = uri.getPathSegments().get(1);
                selection = "_id"
                        + "=" + idQuery
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");

                count = db.update(tableName, values, selection, selectionArgs);
                break;

            case URI_LOGGED_ITEMS:
                tableName = "logged_items";
                count = db.update(tableName, values, selection, selectionArgs);
                break;

            case URI_LOGGED_ITEMS_ID:
                tableName = "logged_items";

                // Update, unlike delete and query, has a case for URI_LOGGED_ITEMS_ID, so a
                // logged_items row can be addressed by id here.
                idQuery = uri.getPathSegments().get(1);
                selection = "_id"
                        + "=" + idQuery
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");

                count = db.update(tableName, values, selection, selectionArgs);
                break;

            case URI_DIGESTS:
                tableName = "digest_info";
                count = db.update(tableName, values, selection, selectionArgs);
                break;

            case URI_COMMON_ITEMS:
                tableName = "common_items";
                count = db.update(tableName, values, selection, selectionArgs);
                break;

            case URI_STRING_INDEX:
                tableName = "string_index";
                count = db.update(tableName, values, selection, selectionArgs);
                break;

            case URI_MISC_BINARY:
                tableName = "misc_binary";
                count = db.update(tableName, values, selection, selectionArgs);
                break;

            case URI_PQS_STAPLER_MISMATCH:
                tableName = "pqs_stapler_mismatch";
                count = db.update(tableName, values, selection, selectionArgs);
                break;

            case URI_PQS_STAPLER_MISMATCH_ID:
                tableName = "pqs_stapler_mismatch";

                idQuery = uri.getPathSegments().get(1);
                selection = "_id"
                        + "=" + idQuery
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");

                count = db.update(tableName, values, selection, selectionArgs);
                break;
            case URI_TRUSTED_APP:
                tableName = "trusted_apps";

                count = db.update(tableName, values, selection, selectionArgs);
                break;
            case URI_TRUSTED_APP_ID:
                tableName = "trusted_apps";

                idQuery = uri.getPathSegments().get(1);
                selection = "_id"
                        + "=" + idQuery
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");

                count = db.update(tableName, values, selection, selectionArgs);
                break;
            case URI_CALL_REPUTATION:
                tableName = "call_reputation";

                count = db.update(tableName, values, selection, selectionArgs);
                break;
            case URI_CALL_REPUTATION_ID:
                tableName = "call_reputation";

                idQuery = uri.getPathSegments().get(1);
                selection = "_id"
                        + "=" + idQuery
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");

                count = db.update(tableName, values, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // The notification uses the request URI, so a cursor registered on the collection URI is
        // told about an update made through either the collection URI or a row URI under it.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
