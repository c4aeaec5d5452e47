package com.lanretro.starmobile.beryllium;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.engine.ScanRecord;
import com.lanretro.starmobile.ahoy.ReputationResult;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The data holder class of the job list to be looked up.
 *
 */
public final class ReputationBatch {

    private final List<ScanRecord> files;
    private final ReputationResult[] results;
    private final BerylliumConfig config;
    private ReputationLookup lookup;

    public ReputationBatch(BerylliumConfig config, ReputationLookup lookup,  List<ScanRecord> files) {
        this.config = config;
        this.lookup = lookup;
        this.files = files;
        // Results are indexed by position in the file list; slots left unfilled stay null in the
        // returned list.
        this.results = new ReputationResult[files.size()];
    }

    public List<ReputationResult> processAll() {

        final Map<Integer, ScanRecord> resolvedFiles = new HashMap<>(files.size());

        // Initialize all files/request
        for (int i = 0; i < files.size(); i++) {
            ScanRecord job = files.get(i);
            FileInfo fileInfo = new FileInfo();
            fileInfo.put(1, job.get(1));
            fileInfo.put(2, job.get(2));
            fileInfo.put(4, job.get(4));
            fileInfo.put(3, job.get(3));
            fileInfo.put(5, job.get(5));
            fileInfo.put(105, job.get(105));
            try {
                // Hashing failures give that file status 1 and keep it out of lookup. On success
                // the hash is written back to the caller's record under key 2.
                byte[] finalHash = CachedReputationLookup.readFileHash(fileInfo, config);
                resolvedFiles.put(i, fileInfo);
                job.put(2, finalHash);
            } catch (Exception e) {
                StarMobileLog.verbose("SHA2 computation failed for file %s. Invalid file", e, fileInfo);
                results[i] = buildFailureReputation(fileInfo, 1);
            }
        }

        StarMobileLog.debug("Start processing %d files.", resolvedFiles.size());

        // Checked once per batch. When a revoke is performed, the finally block releases it even
        // if processing throws.
        RevokeAction revokeActionRequired = config.revoke.checkRevoke();
        try {
            StarMobileLog.info("Process Revoke option received is %s", revokeActionRequired);
            if (revokeActionRequired == RevokeAction.WAIT_FOR_REVOKE_COMPLETE) {
                try {
                    // Interruption only ends the wait, and processing continues with whatever
                    // state the revoke reached.
                    config.revoke.awaitRevokeComplete();
                } catch (InterruptedException e) {
                    // Interrupted while waiting; keep the interrupt status and continue processing
                    Thread.currentThread().interrupt();
                }
            }

            // Look up each file in the local database first and send the rest to the server. When a revoke is
            // to be performed, cached reputations are held back until the revoke result is known.
            processWithRevoke(resolvedFiles, revokeActionRequired == RevokeAction.PERFORM_REVOKE);

            return Arrays.asList(results);
        } finally {
            if (revokeActionRequired == RevokeAction.PERFORM_REVOKE) {
                config.revoke.releaseOnFailure();
            }
        }
    }

    /**
     * Performs the processing of the files. The revoke will be carried out during the process if required.
     *
     * @param resolvedFiles the files resolved
     * @param requiredPerformRevoke true to indicate the revoke is required
     */
    private void processWithRevoke(final Map<Integer, ScanRecord> resolvedFiles,
                                          boolean requiredPerformRevoke)  {

        boolean scanAgain;
        // The first pass covers all resolved files. A repeat pass covers only files whose cached
        // reputation was held back for the revoke.
        Map<Integer, ScanRecord> entriesForScanAgain = resolvedFiles;
        Map<Integer, ReputationResult> cachedReputations = new HashMap<>();
        do {
            scanAgain = false;
            cachedReputations.clear();

            final Map<Integer, ScanRecord> unknownFiles = new HashMap<>();
            // Files with cached reputations, looked up again if the revoke removed rows
            final Map<Integer, ScanRecord> revokePendingFiles = new HashMap<>();

            // Iterate through all requests:
            for (Map.Entry<Integer, ScanRecord> iterator : entriesForScanAgain.entrySet()) {
                FileInfo fileInfo = (FileInfo) iterator.getValue();
                try {
                    // Read local database
                    ReputationMessage reputation = CachedReputationLookup.queryReputation(iterator.getValue(), config);
                    if (reputation == null) {
                        StarMobileLog.verbose("Preprocessing did not return reputation for file %s", fileInfo);
                        unknownFiles.put(iterator.getKey(), iterator.getValue());
                    } else {
                        if (requiredPerformRevoke) {
                            // Preprocess returned cached reputation for this file, but should wait for Revoke before
                            // it can be used.
                            StarMobileLog.verbose("Preprocessing returned cached reputation for "
                                    + "file %s, but should wait for revoke", fileInfo);
                            cachedReputations.put(iterator.getKey(), reputation);
                            revokePendingFiles.put(iterator.getKey(), iterator.getValue());
                        } else {
                            StarMobileLog.verbose("Preprocessing returned cached reputation "
                                    + "for file %s and no revoke required", fileInfo);
                            results[iterator.getKey()] = reputation;
                        }
                    }
                } catch (Exception e) {
                    StarMobileLog.error("Preprocessing failed for file %s. Invalid file", e, fileInfo);
                    results[iterator.getKey()] = buildFailureReputation(fileInfo, 1);
                }
            }

            // Create master message for server
            if (requiredPerformRevoke || unknownFiles.size() > 0) {
                // The server is queried even with no unknown files when a revoke must be carried
                // out, since the revoke travels with that query.
                try {
                    Map<Integer, ReputationResult> filesFromMrs = lookup.lookup(unknownFiles, requiredPerformRevoke);
                    for (Map.Entry<Integer, ReputationResult> entry : filesFromMrs.entrySet()) {
                        results[entry.getKey()] = entry.getValue();
                    }
                } catch (StaplerException e) {
                    // A server failure marks only the unknown files with status 2; held-back
                    // cached reputations are unaffected.
                    for (Map.Entry<Integer, ScanRecord> entry : unknownFiles.entrySet()) {
                        results[entry.getKey()] = buildFailureReputation(entry.getValue(), 2);
                    }
                }
            }

            if (requiredPerformRevoke) {
                // The loop repeats at most once: only after a revoke that removed rows, and then
                // with revoke turned off.
                scanAgain = config.revoke.revokedRowCount > 0;
                requiredPerformRevoke = false;
                entriesForScanAgain = revokePendingFiles;
            } else {
                scanAgain = false;
            }
        } while (scanAgain);

        // Held-back cached reputations from the last pass are applied only now. After a rescan,
        // the map holds entries still found in the database.
        for (Map.Entry<Integer, ReputationResult> entry : cachedReputations.entrySet()) {
            results[entry.getKey()] = entry.getValue();
        }
    }

    /**
     * Builds a reputation message carrying the given failure status and the file's fail-safe copy, if any.
     * The file content is closed afterwards.
     *
     * @param fileInfo the file information
     * @param status the status as the reason of this failure
     * @return the {@link ReputationMessage}
     */
    private static ReputationMessage buildFailureReputation(ScanRecord fileInfo, int status) {
        // The cast assumes the record is a FileInfo; any other ScanRecord throws
        // ClassCastException.
        FileContent content = ((FileInfo) fileInfo).content;
        byte[] failSafeCopy = null;
        try {
            if (content != null && !content.isClosed()) {
                // Retrieve the failsafe copy from content
                failSafeCopy = content.getFailSafeCopy();
            }

            ReputationMessage reputation = new ReputationMessage();
            reputation.put(1, status);
            reputation.put(100, failSafeCopy);
            reputation.put(105, fileInfo.get(105));
            return reputation;
        } finally {
            // The content is closed even when building the message fails, so the file cannot be
            // read after a failure result is built.
            IoUtils.closeQuietly(content);
        }
    }
}
