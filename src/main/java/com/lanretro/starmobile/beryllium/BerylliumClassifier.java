/*
 * Plugs the app reputation classifier into the scanning framework. initialize builds the config
 * and its database, prunes the local FileHash and FileReputation tables, and then creates the
 * lookup. getSettings hands both of these to a new ReputationScanner, which processes the record
 * batches. matches admits only requests whose encoded type is "apk" and whose scan names security,
 * greyware or performance. reset closes the database and clears config and lookup, so initialize
 * can run again only after reset.
 */
package com.lanretro.starmobile.beryllium;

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
import java.util.Collections;
import java.util.List;

/**
 * Beryllium (App Reputation) Classifier Configuration
 *
 */

public final class BerylliumClassifier implements IClassifier {

    /**
     * A null config marks the classifier as not initialized; initialize refuses to run unless it
     * is null, and reset only shuts down when it is set.
     */
    private BerylliumConfig config;
    private ReputationLookup lookup;

    /**
     * Reported through getSetting("CacheSize"); nothing in this class changes it or flags.
     */
    private int cacheSize = 30;
    private long flags = 0;

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public void initialize(Context context, File srcDir) throws StaplerException {
        // A second initialize without reset fails here instead of replacing the open database
        // helper.
        if (this.config != null) {
            throw new StaplerException("Beryllium already initialized", 1);
        }
        // srcDir must be an existing directory, although its contents are not read here.
        if (context == null || srcDir == null || !srcDir.isDirectory()) {
            throw new StaplerException("Invalid arguments provided", 1);
        }
        StarMobileLog.info("Beryllium Version: %s, Sequence: %d", "6.3.2019042501", 2019042501);

        config = new BerylliumConfig(context);

        BerylliumDatabase db = config.dbHelper;
        SQLiteDatabase database = db.database;

        // Truncate the signature table once it grows too large
        try {
            // The statement is closed in the finally block, even when the query throws.
            SQLiteStatement countStatement = database.compileStatement("SELECT COUNT(*) FROM FileHash;");
            long rowCount;
            try {
                rowCount = countStatement.simpleQueryForLong();
            } finally {
                countStatement.close();
            }
            // At 500 or more rows the whole table is emptied, because a null where clause deletes
            // every row; at 499 it is left as is.
            if (rowCount >= 500L) {
                StarMobileLog.info("Signature table row count %d is above threshold. Truncating table.", rowCount);
                database.delete("FileHash", null, null);
            } else {
                StarMobileLog.debug("Signature table row count %d is below threshold.", rowCount);
            }
        } catch (Exception e) {
            // Cleanup failures are logged and swallowed so initialization still reaches the lookup
            // creation.
            StarMobileLog.error("Exception while defragmenting reputation table", e);
        }

        // Drop expired reputations
        try {
            // Deletes rows whose expiration is earlier than the current time in milliseconds, then
            // logs the row count that delete returns.
            StarMobileLog.info("Cleaned up %d rows from reputation table.",
                    database.delete("FileReputation", "expiration < ?",
                            new String[]{Long.toString(System.currentTimeMillis())}));
        } catch (Exception e) {
            StarMobileLog.error("Exception while defragmenting reputation table", e);
        }

        lookup = new ReputationLookup(context, config);
    }

    @Override
    public void loadSource(CacheEntry cachedFile, File srcDir) throws StaplerException {
        // No Live Update package is ever loaded; every call fails with code 1, which matches the
        // empty list reported for LiveUpdatePackages.
        throw new StaplerException("Unsupported Live Update package: " + cachedFile, 1);
    }

    @Override
    public boolean matches(Request request) {
        Encoder encoder = request.getEncoder();
        String type = encoder.encode("type");
        String scan = encoder.encode("scan");

        if (type == null || scan == null) {
            return false;
        }
        // Uses substring checks, so a scan of "security,performance" passes and "full" fails; the
        // type must then equal "apk" exactly, in that case.
        if (!scan.contains("security") && !scan.contains("greyware") && !scan.contains("performance")) {
            return false;
        }

        return type.equals("apk");
    }

    @Override
    public boolean accepts(Request request, List<ScanAttributes> list) {
        // This classifier never accepts on its own, and filter returns the list unchanged.
        return false;
    }

    @Override
    public List<ScanAttributes> filter(Request request, List<ScanAttributes> list) {
        return list;
    }

    @Override
    public void reset() {
        // Calling reset when not initialized only logs an error.
        if (config != null) {
            StarMobileLog.debug("Shutting down Beryllium");

            // The database helper is closed before the references are dropped, so the next
            // initialize opens a fresh one.
            config.dbHelper.close();
            config = null;
            lookup = null;
        } else {
            StarMobileLog.error("Beryllium not running");
        }
    }

    @Override
    public Object getSetting(final String key) throws StaplerException {
        switch (key) {
            case "CacheSize":
                return cacheSize;

            case "Flags":
                return flags;

            case "Disabled":
                return Boolean.FALSE;

            case "LiveUpdatePackages":
                return Collections.emptyList();

            // ServerURL and the two entries after it read config, so they need initialize to have
            // run first.
            case "ServerURL":
                return config.serverUrl;

            case "LeastReputationByteVersion":
                return config.leastReputationByteVersion;

            case "ClientAuthenticationToken":
                return config.clientAuthToken;
        }

        // Any key not listed above raises code 1.
        throw new StaplerException("Unknown setting", 1);
    }

    @Override
    public List<String> getNames() { return null; }

    @Override
    public String getName() { return "Beryllium"; }

    @Override
    public RecordProcessor getSettings() {
        // Each call builds a new scanner that shares this classifier's config and lookup.
        return new ReputationScanner(config, lookup);
    }
}
