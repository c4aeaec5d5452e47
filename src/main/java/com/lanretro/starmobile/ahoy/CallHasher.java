package com.lanretro.starmobile.ahoy;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.utils.IoUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hash a call information using sha256.
 *
 */
public final class CallHasher {

    /**
     * Resolves a cached reputation result from the local database so that the backend
     * server need not be queried.
     *
     * @param config config object.
     * @param hash32 hashed value of a call.
     * @return a result object when an actual resolving happens or
     *         null when preprocessing returns nothing.
     */
    static ReputationEntry fromCache(AhoyConfig config, byte[] hash32) {
        // Returns null when the record is missing, expired or too old, so the caller will query
        // the server.
        ReputationDatabase database = config.database;
        String hash32Hex = IoUtils.toHex(hash32);

        ReputationResult ret = null;
        ReputationEntry failedResult = null;
        CallReputationRecord record = ReputationDao.queryRecord(
                database.db, hash32Hex);

        // Preprocess a reputation record
        do {
            // record is not found in local cache.
            if (record == null) {
                break;
            }
            // record is expired.
            if (System.currentTimeMillis() >= record.expiration) {
                // Expired records are deleted as they are found, so they are never served again.
                ReputationDao.deleteRecord(config.database.db, record);
                break;
            }
            // record format is older than both accepted versions.
            int formatVersion = record.formatVersion;
            // A record is used when its format is at least the latest queried version or at least
            // the least accepted version.
            if (formatVersion < config.latestFormatVersion
                    && formatVersion < config.leastReputationVersion) {
                break;
            }
            failedResult = new ReputationEntry();
            try {
                failedResult.put(1, 0);
                // Hours until the record expires, 65535 when it never does.
                failedResult.put(101,
                        (record.expiration == Long.MAX_VALUE) ?
                                Integer.valueOf(65535) :
                                Integer.valueOf((int) (
                                        (record.expiration - System.currentTimeMillis())
                                                / 3600000L)));

                failedResult.put(2, record.classification);
                failedResult.put(3, record.callerType);
                failedResult.put(4, record.topic);
                failedResult.put(5,
                        record.numberReports);
                failedResult.put(7,
                        record.numberBlocks);
                failedResult.put(8,
                        record.numberMisses);
                failedResult.put(9,
                        record.numberRejects);
                failedResult.put(6,
                        record.source);
                failedResult.put(103,
                        record.formatVersion);
                ret = failedResult;
            } catch (Exception e) {
                // If building the result fails, an entry with error code 2 is returned and the
                // fields already set are kept.
                failedResult.put(1, 2);
                ret = failedResult;
            }
        } while (false);
        return (ReputationEntry) ret;
    }

    /**
     * Computes the sha256 hash of given call.
     *
     * @param map call info to check the reputation
     * @return sha256 hash.
     */
    public static byte[] computeHash(CallInfoImpl map) {
        // Hash input is countryCode-phoneNumber.
        String hashInput;
        // For example, country code "1" and number "5551234" hash the string "1-5551234". A null
        // part becomes "null".
        hashInput = (String) map.get(1) + "-" +
                (String) map.get(2);

        byte[] hash = null;
        MessageDigest sha256;
        try {
            sha256 = IoUtils.newSha256Digest();
            // Uses the platform default charset, so non-ASCII input could hash differently on
            // other devices.
            sha256.update(hashInput.getBytes());
            hash = sha256.digest();
            StarMobileLog.debug("phone number sha2 : " + IoUtils.toHex(hash));
        } catch (NoSuchAlgorithmException e) {
            StarMobileLog.warn("Failed to get digest " + e.getMessage());
        }

        // Null when SHA-256 is unavailable.
        return hash;
    }
}
