/*
 * Reads a shared running-status file from external storage and reports whether the collector
 * processes listed in it are marked as running. loadGlobalConfig first checks that storage is
 * mounted and, on Jelly Bean and later, that both storage permissions are granted. It then creates
 * the file and its directory if they are absent, and readRunningStatus reads the file under a
 * shared lock. Each stored value is passed through CollectorUtils.xorString and trimmed before it
 * is put in a RunningStatus. Every failure path returns null rather than throwing, so callers must
 * treat null as "status unknown".
 */
package com.lanretro.starmobile.ncw.collector.util;

import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.ncw.collector.device.DeviceUtils;
import com.lanretro.starmobile.ncw.collector.device.PermissionUtils;
import com.lanretro.starmobile.ncw.collector.device.PowerUsageUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileLock;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

/**
 * global config holding the running status info.
 *
 */
public final class GlobalConfig {
    /**
     * Holds the two property keys that readRunningStatus reads; isValidKey accepts only keys found
     * in this set.
     */
    public static final Set<String> runningProcessNames = new HashSet<String>(
            Arrays.asList(
                    "com.lanretro.smrs.ncw.running",
                    "com.lanretro.ncw.smrsd.running"));

    /**
     * load global config value.
     *
     * @return RunningStatus.
     */
    public static RunningStatus loadGlobalConfig() {
        // Set to null on any setup failure, so the branch below returns null instead of reading.
        File file = null;
        try {
            // if external storage is not mounted, the config cannot be read
            if (!DeviceUtils.isExternalStorageMounted()) {
                CollectorUtils
                        .logDebug("Cannot find external storage, or it is not MOUNTED.");
                return null;
            } else {
                // if we cant get permission, return null.
                if (PowerUsageUtils.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Reached only on SDK 16 or later; both the read and the write permission must
                    // be granted, otherwise null is returned.
                    if (!PermissionUtils.hasPermission("android.permission.READ_EXTERNAL_STORAGE")
                            || !PermissionUtils
                            .hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        CollectorUtils
                                .logDebug("Cannot access config file on SD card due to lack of permission : "
                                        + "android.permission.READ_EXTERNAL_STORAGE");
                        return null;
                    }
                }
            }

            // create global config file
            file = new File(Environment.getExternalStorageDirectory(),
                    ".collectorConfig/.collectorGlobal");
            // A missing file is created empty so the read below can succeed; an empty file loads
            // no properties and yields a RunningStatus whose two fields are both null.
            if (!file.exists()) {
                // mkdirs also returns false when the directory already exists, so a false result
                // is only logged and file creation still goes ahead.
                if (!file.getParentFile().mkdirs()) {
                    CollectorUtils
                            .logDebug("error when creating dirs under the global config directory. Maybe already exist.");
                }
                if (!file.createNewFile()) {
                    CollectorUtils
                            .logDebug("error when creating config file under the global config directory. Maybe already exist.");
                }
            }
        } catch (IOException e) {
            CollectorUtils.logWarningWithException(
                    "Not able to get Global Config File due to error:", e);
            // Clearing the file sends an I/O failure during setup to the null return below.
            file = null;
        }
        if (file != null) {
            try {
                // Any exception while reading, runtime ones included, is logged under the Smrsd
                // tag and turned into null.
                return readRunningStatus(file);
            } catch (Exception e) {
                CollectorUtils.logErrorWithTag("Smrsd",
                        Log.getStackTraceString(e));
                return null;
            }
        } else {
            return null;
        }
    }

    private static RunningStatus readRunningStatus(final File file) {
        FileInputStream in = null;
        FileLock flock = null;
        try {
            in = new FileInputStream(file);
            // Takes a shared lock over the whole file from offset 0, so several readers can hold
            // it together; the call blocks while another holder has an exclusive lock.
            flock = in.getChannel().lock(0, Long.MAX_VALUE, true);
            if (flock != null && flock.isValid()) {
                Properties properties = new Properties();
                // The properties are loaded from the same stream whose channel holds the lock, so
                // the lock covers the read.
                properties.load(in);

                // get the status from file;
                RunningStatus status = new RunningStatus();
                status.ncwRunning = getTrimmedProperty(properties, "com.lanretro.smrs.ncw.running");
                status.smrsdRunning = getTrimmedProperty(properties, "com.lanretro.ncw.smrsd.running");

                return status;
            } else {
                CollectorUtils.logInfoIfDebug("flock is null or invalid.");
            }
        } catch (IOException e) {
            CollectorUtils.logErrorWithTag("Failed to load config file", Log.getStackTraceString(e));
        } finally {
            // The lock is released before the stream is closed, because closing the stream closes
            // its channel, and release on a closed channel throws.
            try {
                if (flock != null) {
                    flock.release();
                }
                IoUtils.closeQuietly((Closeable) in);
            } catch (IOException e) {
                CollectorUtils.logErrorWithTag("fail to release the file lock", Log.getStackTraceString(e));
            }
        }
        // if fail to get the status from the file, return null
        return null;
    }

    /**
     * Returns the stored value after xorString and trim, or null when the key is absent. The null
     * check matters because xorString would turn null into an empty string.
     */
    private static String getTrimmedProperty(final Properties properties, final String key) {
        final String property = properties.getProperty(key);
        if (property != null) {
            return CollectorUtils.xorString(property).trim();
        }
        return null;
    }


    /**
     * Logs a warning for an unknown key. Returns whether the key is a known running-process key.
     */
    public static boolean isValidKey(final String key) {
        // A null or unlisted key counts as unknown and is logged as a warning.
        final boolean known = runningProcessNames.contains(key);
        if (!known) {
            CollectorUtils.logWarning("Invalid Key when write" + key);
        }
        return known;
    }
}
