/*
 * IClassifier implementation named "Europa"; matches() accepts requests whose encoded type is
 * "apk" and whose scan mentions "security". initialize() must run before use, and again only after
 * reset(): it checks the storage directory, opens the reputation database through
 * ReputationDbHelper, prunes the reputation and signature tables and loads the native TitanEngine
 * library. reset() closes the database and clears the stored state. Scanning itself is handed to a
 * new TitanScanner built from the stored context and directory.
 */
package com.lanretro.starmobile.titan;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.stapler.CacheEntry;
import com.lanretro.starmobile.stapler.Encoder;
import com.lanretro.starmobile.stapler.IClassifier;
import com.lanretro.starmobile.stapler.RecordProcessor;
import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.ScanAttributes;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Europa classifier.
 */
public final class TitanClassifier implements IClassifier {
    private static final List<String> SUPPORTED_MODELS = Arrays.asList("MSE", "Beryllium");

    /**
     * Set by initialize(); null before that and after reset().
     */
    public SQLiteDatabase database;

    private Context context;

    private File storageDir;

    private int cacheSize = 30;
    private long flags = 0;

    /**
     * initialize() refuses to run while this is true, and reset() refuses while it is false.
     */
    private boolean initialized = false;

    @Override
    public final int getVersion() {
        return 0;
    }

    @Override
    public final Object getSetting(String settingName) throws StaplerException {
        // A null name throws NullPointerException from the string switch; an unknown name is
        // logged and raises a StaplerException with code 1.
        switch (settingName) {
        case "CacheSize":
            return cacheSize;
        case "Flags":
            return flags;
        case "LiveUpdatePackages":
            return Collections.emptyList();
        case "Disabled":
            return true;
        case "ServerURL":
            return InsightConfig.insightUrl;
        case "AllowNetworkTraffic":
            return InsightConfig.allowNetworkTraffic;
        case "LeastReputationByteVersion":
            return InsightConfig.cacheVersion;
        default:
            StarMobileLog.error("Setting is not supported: %s", settingName);
            throw new StaplerException("Unknown setting" + settingName, 1);
        }
    }

    @Override
    public final void initialize(Context context, File storageDir) throws StaplerException {
        // A second call without reset() in between fails rather than reopening the database.
        if (initialized) {
            StarMobileLog.info("Initialized already.");
            throw new StaplerException("Europa has been initialized already.", 1);
        }

        if (storageDir == null || !storageDir.isDirectory()) {
            StarMobileLog.error("Failed to initialize for illegal directory.");
            throw new StaplerException("Storage directory is not a directory.", 1);
        }

        this.context = context;
        this.storageDir = storageDir;

        ReputationDbHelper.init(this.context);

        database = ReputationDbHelper.getDatabase();

        // Clean up reputation database when starting up
        SQLiteDatabase db = database;
        try {
            // Deletes rows whose expirationTime is earlier than the current time in milliseconds;
            // a failure is logged and startup goes on to the signature check.
            int count = db.delete(
                    "TitanReputation",
                    "expirationTime < ?",
                    new String[]{ Long.toString(System.currentTimeMillis()) });
            StarMobileLog.info("Cleaned up %d rows from reputation table.", count);
        } catch (Exception e) {
            StarMobileLog.error("Exception while defragmenting reputation table", e, new Object[0]);
        }
        // If signature table has grown too big, truncate it
        db = database;
        SQLiteStatement r = null;
        try {
            r = db.compileStatement("SELECT COUNT(*) FROM TitanSignature;");
            long rowCount = r.simpleQueryForLong();
            // At 500 rows or more the whole table is emptied, not trimmed; 499 rows are left
            // alone.
            if (rowCount >= 500) {
                StarMobileLog.info("Signature table row count %d is above threshold. Truncating table.", rowCount);
                db.delete("TitanSignature", null, null);
            } else {
                StarMobileLog.debug("Signature table row count %d is below threshold.", rowCount);
            }
        } catch (Exception e) {
            StarMobileLog.error("Exception while defragmenting reputation table", e, new Object[0]);
        } finally {
            // The compiled statement is closed on every path, including when the count query
            // throws.
            if (r != null) {
                r.close();
            }
        }

        // If the native library can't be loaded, the error propagates and initialized stays false.
        System.loadLibrary("TitanEngine");

        initialized = true;
    }

    @Override
    public final void loadSource(CacheEntry cacheEntry, File file) throws StaplerException {
        try {
            String value = cacheEntry.getValue();

            // Every package is refused; this exception, like any failure reading the entry, is
            // caught below and wrapped in a new StaplerException.
            throw new StaplerException("Unsupported Live Update package: " + value, 2);
        } catch (Exception e) {
            throw new StaplerException(e);
        }
    }

    @Override
    public final boolean matches(Request request) {
        Encoder encoder = request.getEncoder();

        String type = encoder.encode("type");
        String scan = encoder.encode("scan");

        // Both encoded values must be non-null; scan needs "security" anywhere in it, while type
        // must equal "apk" exactly. Example: type "apk" with scan "full-security" matches; type
        // "APK" doesn't.
        if (type == null) {
            return false;
        } else if (scan == null) {
            return false;
        } else if (!scan.contains("security")) {
            return false;
        }

        return type.equals("apk");
    }

    @Override
    public final boolean accepts(Request request, List<ScanAttributes> list) {
        // False as soon as any attribute is enabled; true for an empty list or when all are
        // disabled.
        for (ScanAttributes scanAttributes : list) {
            if (scanAttributes.isEnabled()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final String getName() {
        return "Europa";
    }

    @Override
    public final RecordProcessor getSettings() {
        // A new scanner on each call, built from the current context and directory, which are null
        // before initialize() and after reset().
        return new TitanScanner(context, storageDir);
    }

    @Override
    public final List<String> getNames() {
        return SUPPORTED_MODELS;
    }

    @Override
    public final List<ScanAttributes> filter(Request request, List<ScanAttributes> list) {
        return list;
    }

    @Override
    public final void reset() {
        // Calling before initialize(), or twice in a row, throws IllegalStateException.
        if (!initialized) {
            StarMobileLog.error("Not initialized yet.");
            throw new IllegalStateException("Europa is not initialized or has been shutdown.");
        }

        database.close();
        database = null;
        context = null;
        storageDir = null;
        initialized = false;
    }
}
