/*
 * Plugs the call reputation engine into the Stapler classifier interface. initialize builds an
 * AhoyConfig, prunes the CallReputation table of expired rows and then down to at most 10000 rows,
 * and creates the ReputationClient. getSettings hands config and client to a new AhoyScanTask,
 * which does the scanning, while matches decides which requests are meant for Ahoy. Because config
 * and client are set only by initialize and cleared only by reset, getSetting and getSettings need
 * initialize to have run first, and initialize refuses a second call until reset.
 */
package com.lanretro.starmobile.ahoy;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.stapler.CacheEntry;
import com.lanretro.starmobile.stapler.Encoder;
import com.lanretro.starmobile.stapler.IClassifier;
import com.lanretro.starmobile.stapler.RecordProcessor;
import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.ScanAttributes;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.File;
import java.util.List;

/**
 * Implementation integrating Ahoy and Stapler.
 *
 */
public final class AhoyClassifier implements IClassifier {
    /**
     * Set by initialize and cleared by reset; a non-null value makes initialize throw and lets
     * reset close the database.
     */
    private AhoyConfig config;
    private ReputationClient client;
    /**
     * Reported unchanged through getSetting; nothing in this class modifies cacheSize or flags.
     */
    private int cacheSize = 30;
    private long flags = 0;

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        return "Ahoy";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getVersion() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("PMD.SwitchStmtsShouldHaveDefault")
    public Object getSetting(String key) throws StaplerException {
        // Keys backed by config need initialize to have run first; any key outside these six cases
        // falls through to the exception below.
        switch (key) {
            case "Disabled":
                return false;
            case "ServerUrl":
                return config.serverUrl;
            case "CacheSize":
                return cacheSize;
            case "Flags":
                return flags;
            case "LeastReputationVersion":
                return config.leastReputationVersion;
            case "ClientAuthenticationToken":
                return config.clientAuthToken;
        }
        throw new StaplerException("Unknown setting", 1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RecordProcessor getSettings() {
        // Each call creates a fresh task that shares this instance's config and client, so it must
        // follow initialize.
        return new AhoyScanTask(config, client);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<String> getNames() {
        // not supported in Ahoy
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initialize(Context context, File dataDir) throws StaplerException {
        // Guards against double initialization; reset is the only way to clear config and allow
        // another call.
        if (config != null) {
            throw new StaplerException("Ahoy already initialized", 1);
        }
        // dataDir is only validated here and is not used anywhere else in this method.
        if (context == null || dataDir == null || !dataDir.isDirectory()) {
            throw new StaplerException("Invalid arguments provided", 1);
        }
        StarMobileLog.debug("Ahoy Version: %s, Sequence: %d",
                "6.3.2019042501", 2019042501);

        // Initialize engine configurations.
        config = new AhoyConfig(context);

        // Remove expired reputation records.
        SQLiteDatabase db = config.database.db;
        // Expiration is compared with the current epoch milliseconds, so every row whose
        // expiration is earlier than now is removed; a failure is logged and initialization
        // continues.
        try {
            int affectedRows;
            affectedRows = db.delete("CallReputation",
                    "expiration < ?",
                    new String[]{
                            Long.toString(System.currentTimeMillis())
                    });
            StarMobileLog.info("Cleaned up %d rows from reputation table. ", affectedRows);
        } catch (SQLException listEx) {
            StarMobileLog.error("Exception while defragmenting reputation table.", listEx);
        }
        // Check table size
        long maxRecords = 10000;
        // After the expiry cleanup, the table is capped at maxRecords by trimming the rows with
        // the lowest ids.
        long currentRecords = ReputationDao.queryLong(db,
                " SELECT count(*) FROM CallReputation"
        );
        if (currentRecords > maxRecords) {
            long minId = ReputationDao.queryLong(db,
                    " SELECT min(_id) FROM CallReputation"
            );
            // Example: 10050 rows with smallest id 7 gives endId 57, so ids 7 through 56 are
            // deleted, 50 rows, which equals the excess when all those ids are present.
            long endId = minId + (currentRecords - maxRecords);
            StarMobileLog.debug("cleaning up records with id from " + minId + " to " +
                endId);
            try {
                // The id bounds come from the two queries above and are concatenated into the
                // clause; a failure here is only logged.
                int affectedRows = db.delete("CallReputation",
                        "_id >= " + minId + " and _id < " + endId,
                        null
                );
                StarMobileLog.info("Cleaned up %d rows from reputation table. ",
                        affectedRows);
            } catch (SQLException rpEx) {
                StarMobileLog.error("Exception while defragmenting reputation table.", rpEx);
            }
        }
        // The client is built from the same config whose database was just pruned.
        client = new ReputationClient(context, config);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void loadSource(CacheEntry source, File file) throws StaplerException {
        // Ahoy has no source to load.
        throw new StaplerException(
                "Unsupported Live Update package: " + source, 1
        );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean accepts(Request request, List<ScanAttributes> previousResults) {
        // non-supported method in Ahoy
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean matches(Request request) {
        // Both fields go through the request's encoder; a null for either means the request is not
        // for Ahoy.
        Encoder e = request.getEncoder();
        String encodedType = e.encode("type");
        String encodedScan = e.encode("scan");
        if (encodedType == null)
            return false;
        if (encodedScan == null)
            return false;
        // not all r2 call scan belongs to ahoy, ahoy requires scan=reputation.
        if (!encodedScan.contains("reputation"))
            return false;
        // type must equal "call" exactly, whereas scan only has to contain "reputation" as a
        // substring, so a scan value naming several kinds still matches.
        return encodedType.equals("call");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<ScanAttributes> filter(Request request, List<ScanAttributes> results) {
        // nothing to do here for Ahoy.
        return results;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void reset() {
        if (config != null) {
            StarMobileLog.debug(" Shutting down Ahoy.");
            // Closing the database before dropping config releases the connection AhoyConfig
            // opened; afterwards initialize can run again.
            config.database.close();
            config = null;
            client = null;
        } else {
            StarMobileLog.warn("Ahoy not running.");
        }
    }
}
