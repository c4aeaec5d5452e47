/*
 * Exposes the four tables of the APK upload database (uploaded_apk, apk_name, cached_apk,
 * apk_sfhash) as content URIs backed by ApkDatabaseHelper. getInstance builds the provider by
 * hand: it derives the authority from the application package name, registers URI codes 1 to 4 in
 * the matcher, publishes the public table URIs, then attaches the context and calls onCreate so
 * that dbHelper exists. Each other method maps the URI code back to a table name, runs the SQLite
 * operation and, for writes, notifies observers of the URI. Callers must go through getInstance
 * before using the static URIs or the matcher, since both are null until then.
 */
package com.lanretro.starmobile.ncw.collector.handler.apksubmit;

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

import com.lanretro.starmobile.ncw.collector.CollectorManager;

/**
 * Content provider for the APK uploading database.
 *
 */
public class ApkDataProvider extends ContentProvider {

    /**
     * Created in onCreate; every query, insert, update and delete goes through it, so onCreate
     * must run before any of them.
     */
    private ApkDatabaseHelper dbHelper;
    /**
     * Lazily created singleton; getInstance is synchronized so concurrent first calls cannot build
     * two providers or register the matcher twice.
     */
    private static ApkDataProvider instance;

    public static Uri uploadedApkUri;
    public static Uri apkNameUri;
    public static Uri cachedApkUri;
    public static Uri apkSfhashUri;

    private static String authority;
    private static Uri baseUri;
    /**
     * Maps each table path under the authority to codes 1 (uploaded_apk), 2 (apk_name), 3
     * (cached_apk) and 4 (apk_sfhash); an unmatched URI gives NO_MATCH, which is -1.
     */
    private static UriMatcher uriMatcher;

    /**
     * Get the instance of provider.
     * @return the instance.
     */
    public static synchronized ApkDataProvider getInstance() {
        if (instance != null) {
            return instance;
        }
        // The static fields below are set only on this first call; every later call returns at the
        // check above.
        instance = new ApkDataProvider();

        final Context context = CollectorManager.getApplicationContext2();
        authority = context.getPackageName() + ".submit.provider";
        final Uri.Builder b = new Uri.Builder();
        baseUri = b.scheme("content").authority(authority).build();

        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, "uploaded_apk", 1);
        uriMatcher.addURI(authority, "apk_name", 2);
        uriMatcher.addURI(authority, "cached_apk", 3);
        uriMatcher.addURI(authority, "apk_sfhash", 4);

        uploadedApkUri = Uri.withAppendedPath(baseUri, "uploaded_apk");
        apkNameUri = Uri.withAppendedPath(baseUri, "apk_name");
        cachedApkUri = Uri.withAppendedPath(baseUri, "cached_apk");
        apkSfhashUri = Uri.withAppendedPath(baseUri, "apk_sfhash");

        // attachInfo supplies the context that getContext() returns in onCreate and in the
        // notifyChange calls, and onCreate then creates dbHelper; without these two calls every
        // provider method would fail on a null context or helper.
        instance.attachInfo(CollectorManager.getApplicationContext2(), null);
        instance.onCreate();
        return instance;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int n;
        SQLiteDatabase mDB = dbHelper.getWritableDatabase();
        String table = null;
        // An unknown URI throws before any row is touched.
        switch (uriMatcher.match(uri)) {
        case 1:
            table = "uploaded_apk";
            break;
        case 2:
            table = "apk_name";
            break;
        case 3:
            table = "cached_apk";
            break;
        case 4:
            table = "apk_sfhash";
            break;
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // A null selection deletes every row of the table, as SQLiteDatabase.delete does.
        n = mDB.delete(table, selection, selectionArgs);
        // Observers are notified even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
        case 1:
            // All four MIME types are directory types, since none of the URIs addresses a single
            // row.
            return "vnd.android.cursor.dir/vnd.symantec.smrs.UPLOADED_APK_TABLE";
        case 2:
            return "vnd.android.cursor.dir/vnd.symantec.smrs.APK_NAME_TABLE";
        case 3:
            return "vnd.android.cursor.dir/vnd.symantec.smrs.CACHED_APK_TABLE";
        case 4:
            return "vnd.android.cursor.dir/vnd.symantec.smrs.APK_SFHASH_TABLE";
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long rowId = 0;
        int whichQuery = uriMatcher.match(uri);
        // NO_MATCH is -1, so this rejects unknown URIs before the database is opened; the default
        // branch below can then not be reached with a valid code.
        if (whichQuery < 0) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        SQLiteDatabase mDB = dbHelper.getWritableDatabase();
        switch (whichQuery) {
        case 1:
            rowId = mDB.insert("uploaded_apk", null, values);
            break;
        case 2:
            rowId = mDB.insert("apk_name", null, values);
            break;
        case 3:
            rowId = mDB.insert("cached_apk", null, values);
            break;
        case 4:
            rowId = mDB.insert("apk_sfhash", null, values);
            break;
        default:
            break;
        }
        if (rowId > 0) {
            Uri rowUri = ContentUris.withAppendedId(uri, rowId);
            getContext().getContentResolver().notifyChange(rowUri, null);
            return rowUri;
        }
        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public boolean onCreate() {
        dbHelper = new ApkDatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        int whichQuery  = uriMatcher.match(uri);
        switch (whichQuery) {
        case 1:
            qb.setTables("uploaded_apk");
            // Each table gets a default order when the caller passes null or an empty string: md5
            // for three tables and path for cached_apk.
            if (TextUtils.isEmpty(sortOrder)) {
                sortOrder = "md5";
            }
            break;
        case 2:
            qb.setTables("apk_name");
            if (TextUtils.isEmpty(sortOrder)) {
                sortOrder = "md5";
            }
            break;
        case 3:
            qb.setTables("cached_apk");
            if (TextUtils.isEmpty(sortOrder)) {
                sortOrder = "path";
            }
            break;
        case 4:
            qb.setTables("apk_sfhash");
            if (TextUtils.isEmpty(sortOrder)) {
                sortOrder = "md5";
            }
            break;
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        SQLiteDatabase mDB = dbHelper.getReadableDatabase();
        Cursor c = qb.query(mDB, projection, selection, selectionArgs, null, null, sortOrder);
        // Registering the table URI lets the cursor receive the notifyChange calls made by insert,
        // update and delete.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = null;
        SQLiteDatabase mDB = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
        case 1:
            table = "uploaded_apk";
            break;
        case 2:
            table = "apk_name";
            break;
        case 3:
            table = "cached_apk";
            break;
        case 4:
            table = "apk_sfhash";
            break;
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Returns the number of rows changed; observers are notified even when it is 0.
        int n = mDB.update(table, values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

}
