/*
 * Copies APK files whose scan results include malware into a configured collection directory, as a
 * pair of hash-named .data and .meta files. Each copy must stay within the file-size, daily-quota,
 * storage-capacity, free-disk and recent-duplicate limits. submit first calls reserveStorage under
 * the instance lock; a true result has already charged the file's bytes to the daily counter and
 * the cached directory size and, when history is enabled, recorded its hash. The file is then
 * packed and written outside the lock, and any failure after a reservation calls discardSubmission
 * to undo those charges. The cached directory path, size and scan time are shared state guarded by
 * the instance monitor.
 */
package com.lanretro.starmobile.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.utils.DiskSpaceInfo;
import com.lanretro.starmobile.common.utils.FileCodec;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.common.utils.PropertyKeys;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

public final class ApkSubmitter {

    /**
     * Process-wide singleton created on the first getInstance call; later calls return it and
     * ignore the context they pass.
     */
    private static ApkSubmitter instance;
    private final Context context;
    /**
     * Private preferences holding the collection directory path under "apk_submission_dir"; a
     * missing value disables submission entirely.
     */
    private final SharedPreferences prefs;

    /**
     * Directory path the cached fields below belong to; when the preference differs from it,
     * reserveStorage rescans the directory, and null forces a rescan on the next call.
     */
    private String lastDirectoryPath = null;
    private File directory = null;
    /**
     * Running byte total of .data files in the directory: set by a scan, raised by each
     * reservation and lowered by each discard, so it can drift from what is on disk until the next
     * rescan.
     */
    private long directorySize = 0;
    /**
     * Wall-clock time of the last scan, used to allow at most one rescan per ten minutes while the
     * cached size says storage is full.
     */
    private long lastScanTime = 0;

    private ApkSubmitter(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("ncw_collector", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ApkSubmitter getInstance(Context context) {
        if (instance == null) {
            instance = new ApkSubmitter(context);
        }
        return instance;
    }

    /**
     * Temp files are created inside the target directory itself, so the later renames to the final
     * .data and .meta names stay within that directory.
     */
    private static File createTempFile(File directory) throws IOException {
        return File.createTempFile("~mse", ".tmp", directory);
    }

    /**
     * Undoes a reservation made by reserveStorage: removes the hash from the submission history
     * and subtracts the APK's current length from the daily byte counter and the cached directory
     * size. Each step is skipped when the engine lacks the matching property.
     */
    private synchronized void discardSubmission(ApkEngine engine) {
        byte[] sha2 = engine.getProperty(PropertyKeys.signatureBytes);
        if (sha2 != null) {
            ApkSubmissionDatabase.getInstance(context).removeSubmission(IoUtils.toHex(sha2));
        }
        File apkFile = engine.getProperty(PropertyKeys.apkFile);
        if (apkFile != null) {
            long fileLength = apkFile.length();
            TelemetryConfig.getInstance(context).addApkSubmissionBytes(-fileLength);
            directorySize -= fileLength;
        }
    }

    /**
     * Only a detection that is malware and not also greyware counts; an empty list returns false.
     */
    private static boolean containsMalware(List<ThreatDefinition> results) {
        for (ThreatDefinition threat : results) {
            if (threat.isMalware && !threat.isGreyware) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sums the lengths of hash-named .data files and deletes every entry that is neither such a
     * .data nor a .meta file. Returns -1 when listFiles yields null, as it does for a path that is
     * not a readable directory, so callers can tell a bad directory from an empty one, which gives
     * 0.
     */
    private static long computeDirectorySize(File directory) {
        File[] children = directory.listFiles();
        if (children == null) {
            return -1;
        }
        long size = 0;
        for (File child : children) {
            if (HashedFileChecker.isHashNamedFile(child, ".data")) {
                size += child.length();
            } else if (!HashedFileChecker.isHashNamedFile(child, ".meta")) {
                IoUtils.deleteQuietly(child);
            }
        }
        return size;
    }

    /**
     * Returns <code>true</code> if the file should be submitted.
     *
     * @param engine  APK engine.
     * @param results detection results.
     * @return <code>true</code> if the file should be submitted.
     */
    private synchronized boolean reserveStorage(ApkEngine engine, List<ThreatDefinition> results) {
        // The checks run before any counter changes; the daily byte counter and directorySize are
        // only raised after every check has passed.
        try {
            // check if user has enabled NCW feature on the device
            String directoryPath = prefs.getString("apk_submission_dir", null);
            // Clearing every cached field means a later re-enable rescans the directory from
            // scratch.
            if (directoryPath == null) {
                lastDirectoryPath = null;
                directory = null;
                directorySize = 0;
                lastScanTime = 0;
                StarMobileLog.warn("APK submission aborted: NCW is disabled.");
                return false;
            }
            // instantiate directory and initialize directorySize if necessary
            long now = System.currentTimeMillis();
            // A changed path, or the first call while lastDirectoryPath is null, triggers a full
            // scan; an unchanged path reuses the running directorySize.
            if (!directoryPath.equals(lastDirectoryPath)) {
                lastDirectoryPath = directoryPath;
                directory = new File(lastDirectoryPath);
                directorySize = computeDirectorySize(directory);
                lastScanTime = now;
                // A -1 scan result resets the cache, so the next call retries the scan instead of
                // trusting a bad size.
                if (directorySize < 0) {
                    lastDirectoryPath = null;
                    directory = null;
                    directorySize = 0;
                    lastScanTime = 0;
                    StarMobileLog.warn("APK submission aborted: invalid NCW directory %s", directoryPath);
                    return false;
                }
                StarMobileLog.debug("APK submission storage initialized: %s (%d bytes used).", lastDirectoryPath, directorySize);
            }

            // get APK file
            File apkFile = engine.getProperty(PropertyKeys.apkFile);
            // The file's length is read once and reused for the size, quota, capacity and disk
            // checks below.
            if (apkFile == null) {
                StarMobileLog.warn("APK submission aborted: failed to get file.");
                return false;
            }
            long fileSize = apkFile.length();
            StarMobileLog.debug("APK submission processing file: %s (size: %d bytes).", apkFile.getName(), fileSize);

            // check if there are APK detections
            if (!containsMalware(results)) {
                StarMobileLog.warn("APK submission aborted: file does not contain malware.");
                return false;
            }

            // check if there are any java classes and the file size is ok
            Boolean hasDexFile = engine.getProperty(PropertyKeys.hasDexFile);
            if (hasDexFile == null || !hasDexFile) {
                StarMobileLog.warn("APK submission aborted: file does not contain classes.dex.");
                return false;
            }
            // Files above the configured maximum, 25165824 bytes unless overridden in telemetry
            // preferences, are never collected.
            long maxSize = TelemetryConfig.getInstance(context).getPreferences().getLong(
                    "apk_submission_max_file_size_bytes", 25165824L);
            if (fileSize > maxSize) {
                StarMobileLog.warn("APK submission aborted: file is too big.");
                return false;
            }

            // check per-day quota
            TelemetryConfig config = TelemetryConfig.getInstance(context);
            long nowMs = System.currentTimeMillis();
            long resetMs = config.getPreferences().getLong("_apk_submission_counter_last_reset_time_ms", 0);
            // The 24-hour window starts at the stored reset time; with no stored time (0), the
            // first call always resets the counter.
            if (nowMs >= resetMs + 24 * 3600 * 1000) {
                // reset the daily counter and its timestamp
                config.putPreference("_apk_submission_counter_bytes", 0L);
                config.putPreference("_apk_submission_counter_last_reset_time_ms", nowMs);
            }
            long usedQuota = config.getPreferences().getLong("_apk_submission_counter_bytes", 0);
            // Example with the default 26214400-byte quota: 20000000 bytes used leaves 6214400, so
            // a 7000000-byte file is refused. A quota lowered below current usage is clamped to 0
            // remaining.
            long remainingQuota = config.getPreferences().getLong("apk_submission_daily_quota_bytes", 26214400L) - usedQuota;
            remainingQuota = remainingQuota < 0 ? 0 : remainingQuota;
            if (fileSize > remainingQuota) {
                StarMobileLog.warn("APK submission aborted: daily quota is almost used up.");
                return false;
            }

            // check if NCW storage is full
            long storageCapacity = TelemetryConfig.getInstance(context).getPreferences().getLong(
                    "apk_submission_storage_capacity_bytes",
                    104857600L);
            // The cached size is checked first. For example, 100000000 bytes cached plus a
            // 5000000-byte file exceeds the default 104857600 capacity, so the directory is
            // rescanned only if the last scan was over ten minutes ago; otherwise the call is
            // refused without touching the disk.
            if (directorySize + fileSize > storageCapacity) {
                // check if storage is almost full to avoid scanning the directory every time
                if (now - lastScanTime > 10 * 60 * 1000) {
                    directorySize = computeDirectorySize(directory);
                    lastScanTime = now;
                    StarMobileLog.debug("APK submission storage refreshed: %s (%d bytes used).", lastDirectoryPath, directorySize);
                    if (directorySize + fileSize > storageCapacity) {
                        StarMobileLog.warn("APK submission aborted: storage is almost full.");
                        return false;
                    }
                } else {
                    StarMobileLog.warn("APK submission aborted: storage is almost full.");
                    return false;
                }
            }

            // check if disk is almost full
            DiskSpaceInfo diskSpaceInfo = IoUtils.getDiskSpace(directory.getAbsolutePath());
            // Free space after the copy must stay at or above the smaller of 20% of the volume and
            // 524288000 bytes. On a 1000000000-byte volume the floor is 200000000, so 210000000
            // free minus a 15000000-byte file (195000000) is refused.
            if (diskSpaceInfo.availableBytes - fileSize < Math.min((20 * diskSpaceInfo.totalBytes) / 100, 524288000L)) {
                StarMobileLog.warn("APK submission aborted: disk is almost full.");
                return false;
            }

            // check and limit database size
            long maxRecords = TelemetryConfig.getInstance(context).getPreferences().getLong(
                    "apk_submission_max_history_records",
                    1000L);
            ApkSubmissionDatabase db = ApkSubmissionDatabase.getInstance(context);
            // A negative configured limit is treated as 0.
            long maxTableSize = Math.max(maxRecords, 0);
            SQLiteDatabase database = null;
            try {
                // The write lock covers counting, pruning and closing, so rowCount stays in step
                // with the table.
                db.writeLock.lock();
                // a negative count means the records have not been counted yet
                if (db.rowCount < 0) {
                    database = db.openDatabase();
                    if (database != null) {
                        db.rowCount = ApkSubmissionDatabase.countRows(database);
                    }
                }
                // Example: with a limit of 1000 and 1000 rows, excess is 1000 - 500 = 500, so the
                // 500 oldest rows by timestamp are deleted. With a limit of 0, every existing row
                // is removed.
                if (db.rowCount >= 0 && db.rowCount >= maxTableSize) {
                    // drop the oldest records down to half of the allowed size
                    long excess = db.rowCount - (long) Math.floor(maxTableSize / 2.0);
                    if (excess > 0) {
                        if (database == null) {
                            database = db.openDatabase();
                        }
                        if (database != null) {
                            database.execSQL("DELETE FROM SubmittedApks WHERE fileSha2 IN (SELECT fileSha2 FROM SubmittedApks ORDER BY timestamp LIMIT "
                                    + excess + ")");
                            db.rowCount -= excess;
                        }
                    }
                }
            } catch (SQLException e) {
                // A pruning failure is only logged, and the reservation continues.
                StarMobileLog.error("APK submission database pruning failed.", e);
            } finally {
                // The nested finally keeps the unlock running even if closing the database throws.
                try {
                    if (database != null) {
                        db.closeDatabase();
                    }
                } finally {
                    db.writeLock.unlock();
                }
            }

            // check against last N submissions
            if (maxTableSize > 0) {
                byte[] sha2 = engine.getProperty(PropertyKeys.signatureBytes);
                if (sha2 == null) {
                    StarMobileLog.warn("APK submission aborted: failed to get file hash.");
                    return false;
                } else {
                    String sha2Hex = IoUtils.toHex(sha2);
                    // A false result is treated as the hash already being in recent history. On
                    // success the hash stays recorded, and discardSubmission removes it again if
                    // writing later fails.
                    if (!ApkSubmissionDatabase.getInstance(context).addSubmission(sha2Hex)) {
                        StarMobileLog.warn("APK submission aborted: same file was submitted recently.");
                        return false;
                    }
                }
            }

            // update NCW directory info
            TelemetryConfig.getInstance(context).addApkSubmissionBytes(fileSize);
            directorySize += fileSize;
            StarMobileLog.debug("APK submission ready to submit.");
            return true;
        } catch (IOException e) {
            StarMobileLog.warn("APK submission aborted.", e);
            return false;
        }
    }

    /**
     * Submits APK file and its attributes to NCW directory.
     * Returns <code>true</code> only when the file was written to NCW as a pair of
     * <b>{sha2}.data</b> and <b>{sha2}.meta</b>.
     *
     * @param engine  APK engine.
     * @param results detection results.
     * @return <code>true</code> if file was successfully written to NCW.
     */
    public final boolean submit(ApkEngine engine, List<ThreatDefinition> results) {
        // elapsedRealtime is monotonic, so the logged duration is unaffected by wall-clock
        // changes.
        long start = SystemClock.elapsedRealtime();
        File targetDir;
        // The directory is captured inside the lock, so the write goes to the directory the
        // reservation was checked against even if the preference changes meanwhile. A refusal
        // returns before the try, so nothing is discarded for it.
        synchronized (this) {
            if (!reserveStorage(engine, results)) {
                return false;
            }
            targetDir = directory;
        }
        boolean isSubmitted = false;
        File temp = null;
        File tempData = null;
        File tempMeta = null;
        try {
            // create temp files in NCW directory
            temp = createTempFile(targetDir);
            tempData = createTempFile(targetDir);
            tempMeta = createTempFile(targetDir);

            // create tempData file
            File uncompressed = engine.getProperty(PropertyKeys.apkFile);
            if (uncompressed == null) {
                StarMobileLog.warn("APK submission aborted: failed to get file.");
                return false;
            }
            // packFile writes the packed APK into tempData and returns the string used as the base
            // name of both final files.
            String sha2 = FileCodec.packFile(uncompressed, temp, tempData, true);

            // create tempMeta file
            Properties meta = new Properties();
            String packageName = engine.getProperty(PropertyKeys.packageName);
            if (packageName != null) {
                meta.put("package_name", packageName);
            }
            Boolean debuggable = engine.getProperty(PropertyKeys.isDebuggable);
            // The installer package is looked up only for debuggable APKs with a known package
            // name; a null installer is left out.
            if (debuggable != null && debuggable && packageName != null) {
                PackageManager pm = context.getPackageManager();
                String installer = pm.getInstallerPackageName(packageName);
                if (installer != null) {
                    meta.put("installer", installer);
                }
            }
            File apkFile = engine.getProperty(PropertyKeys.apkFile);
            // length records the APK's size before packing, or 0 when the property is missing.
            meta.put("length", Long.toString(apkFile == null ? 0 : apkFile.length()));
            BufferedOutputStream metaout = null;
            try {
                metaout = new BufferedOutputStream(new FileOutputStream(tempMeta));
                meta.store(metaout, null);
            } finally {
                IoUtils.closeQuietly(metaout);
            }

            // rename tempData and tempMeta (in this order)
            File dataFile = new File(targetDir, sha2 + ".data");
            File metaFile = new File(targetDir, sha2 + ".meta");
            // Data is renamed first, and an existing file is never overwritten. If the metadata
            // rename then fails, the data file is deleted, so no .data is left without its .meta.
            if (dataFile.exists() || !tempData.renameTo(dataFile)) {
                StarMobileLog.warn("APK submission aborted: failed to rename temp file xor %s to %s", tempData.getAbsolutePath(), dataFile.getAbsolutePath());
                return false;
            }
            if (metaFile.exists() || !tempMeta.renameTo(metaFile)) {
                StarMobileLog.warn("APK submission aborted: failed to rename temp file meta %s to %s", tempMeta.getAbsolutePath(), metaFile.getAbsolutePath());
                IoUtils.deleteQuietly(dataFile);
                return false;
            }

            StarMobileLog.debug("APK submission completed in %d ms.", SystemClock.elapsedRealtime() - start);
            isSubmitted = true;
            return true;
        } catch (IOException e) {
            StarMobileLog.warn("APK submission aborted.", e);
            return false;
        } finally {
            // Temp files are deleted on every exit path; on success the renamed ones no longer sit
            // at their temp paths.
            IoUtils.deleteQuietly(temp);
            IoUtils.deleteQuietly(tempData);
            IoUtils.deleteQuietly(tempMeta);
            // Any failure after a successful reservation, including an exception, gives back the
            // reserved bytes and history entry through discardSubmission.
            if (!isSubmitted) {
                discardSubmission(engine);
            }
        }
    }
}
