package com.lanretro.feature.threatscanner;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Serves the threat database under the authority
 * com.lanretro.mobilesecurity.malwarescan.ThreatContentProvider (see {@link ThreatUris}).
 */
public final class ThreatContentProvider extends ContentProvider {
    private ThreatDatabase threatDatabase;

    @Override
    public boolean onCreate() {
        threatDatabase = new ThreatDatabase(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return threatDatabase.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = threatDatabase.insert(uri, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return threatDatabase.delete(uri, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return threatDatabase.update(uri, values, selection, selectionArgs);
    }
}
