package com.lanretro.starmobile.beryllium;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.common.utils.PropertyKeys;
import com.lanretro.starmobile.engine.ScanRecord;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Helper methods for cached reputation lookups and file hash reading.
 */
final class CachedReputationLookup
{
    /**
     * Checks if there is a valid reputation in the local cache.
     *
     * @param record  the scan record, which contains the file content
     * @param config  the Beryllium configuration
     * @return the reputation message from the cache, or {@code null}
     * @throws StaplerException when the file is not supported by beryllium
     */
    static ReputationMessage queryReputation(ScanRecord record, BerylliumConfig config) throws StaplerException
    {
        // Stays null unless a fresh cache hit builds it, so null tells the caller a new query is
        // needed.
        ReputationMessage message = null;
        // The record must be a FileInfo; any other ScanRecord fails this cast with
        // ClassCastException.
        FileInfo fileInfo = (FileInfo) record;
        FileContent content = fileInfo.content;
        try {
            File file = content.getProperty(PropertyKeys.apkFile);

            byte[] fullFileSha2 = content.getFileSha2();
            if (fullFileSha2 != null) {
                CachedBlob cachedBlob = FileReputationDao.queryReputation(config.dbHelper.database,
                                                                          IoUtils.toHex(fullFileSha2));
                if (cachedBlob != null) {
                    // An expiration at or before now means the cached row is stale, so it is
                    // removed and no message is built.
                    if (System.currentTimeMillis() >= cachedBlob.offset) {
                        FileReputationDao.deleteReputation(config.dbHelper.database, cachedBlob);
                    } else if (cachedBlob.flags >= config.repuFormatVersion ||
                               cachedBlob.flags >= config.leastReputationByteVersion) {
                        message = new ReputationMessage();
                        // A cached row with no reputation bytes is reported as status 2 instead of
                        // a full answer.
                        if (cachedBlob.content == null) {
                            message.put(1, 2);
                        } else {
                            message.put(1, 0);
                            // Remaining lifetime in whole hours, or 0xFFFF when the expiry is
                            // Long.MAX_VALUE; e.g. 7,200,000 ms left gives 2.
                            message.put(101, (cachedBlob.offset == Long.MAX_VALUE) ?
                                             Integer.valueOf(0xFFFF) :
                                             Integer.valueOf((int) ((cachedBlob.offset -
                                                                     System.currentTimeMillis()) / 3600000L)));
                            message.put(103, cachedBlob.flags);
                            message.put(104, cachedBlob.content);
                        }
                    }
                }
            }

            if (message != null) {
                // The hash is attached only when hashing is allowed for this content.
                if (!content.isFakeFileSha2()) {
                    message.put(100, fullFileSha2);
                }
                message.put(105, fileInfo.get(105));
                StarMobileLog.debug("Return cached reputation for: %s", file);
            } else {
                String packageName = content.getPackageName();
                List signerKeys = content.getSignerKeys();

                // A zero-length hash counts as absent, the same as null or disabled hashing.
                boolean hasFileSha2 = fullFileSha2 != null && fullFileSha2.length > 0 && !content.isFakeFileSha2();
                boolean hasPackageName = packageName != null && packageName.length() > 0;
                boolean hasSignerKeys = signerKeys != null && !signerKeys.isEmpty();
                StarMobileLog.verbose("has file sha2 to query = %s, has package name to query = %s, " +
                                      "has signer keys to query = %s",
                                      hasFileSha2, hasPackageName, hasSignerKeys);

                // These keys are stored on the record so the new query can send whichever
                // identifiers exist.
                if (hasFileSha2) {
                    record.put(2, fullFileSha2);
                }
                if (hasPackageName) {
                    record.put(4, packageName);
                }
                if (hasSignerKeys) {
                    record.put(5, signerKeys);
                }

                // Must have a valid file sha2 OR have a valid package name + signer
                if (!hasFileSha2 && (!hasPackageName || !hasSignerKeys)) {
                    StarMobileLog.info("Unsupported file: %s", file);
                    throw new StaplerException("Unsupported file" + file, 1);
                }

                StarMobileLog.debug("Query new reputation for: %s", file);
            }
        } finally {
            try {
                // Content is closed on every path, including the unsupported-file throw.
                content.close();
            } catch (IOException e) {
                StarMobileLog.warn("Failed to cache file hash. Reputation will not be cached.");
                // A close failure marks the record as not pending, so its result is not cached
                // later.
                fileInfo.pending = false;
            }
        }
        return message;
    }

    /**
     * Computes the file's full sha2, creating the file content of {@code fileInfo} if it has none.
     *
     * @param fileInfo  the input file
     * @param config    the beryllium context
     * @return the full file sha2, or {@code null} if hashing is disabled for the content
     * @throws StaplerException when the file is not a valid file to scan
     */
    static byte[] readFileHash(FileInfo fileInfo, BerylliumConfig config) throws StaplerException
    {
        FileContent content = fileInfo.content;
        if (content == null) {
            // Content is created lazily and kept on fileInfo, so later calls reuse it.
            content = new FileContent(config, FileContent.toSparseArray(fileInfo));
            fileInfo.content = content;
        }
        byte[] fullFileSha2 = null;
        try {
            File file = content.getProperty(PropertyKeys.apkFile);
            // A missing path or a directory is rejected before any hashing is done.
            if (file == null || !file.isFile()) {
                StarMobileLog.info("Invalid file to scan: %s", file);
                throw new StaplerException("Invalid file to scan" + file, 1);
            }

            fullFileSha2 = content.getFileSha2();
            // The hash is still computed first, but it is dropped when hashing is disabled.
            if (content.isFakeFileSha2()) {
                fullFileSha2 = null;
            }
        } finally {
            try {
                content.close();
            } catch (IOException ignored) {
            }
        }
        return fullFileSha2;
    }
}
