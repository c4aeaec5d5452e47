package com.lanretro.starmobile.engine;

import android.content.Context;
import android.util.SparseArray;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.utils.ApkException;
import com.lanretro.starmobile.common.utils.ApkInfoBase;
import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.common.utils.PropertyKeys;
import com.lanretro.starmobile.common.utils.zip.ZipArchive;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * APK information that opens the APK file as a zip archive on first use and keeps it until {@link #close()}.
 * A failure to open the archive is remembered and thrown again on every later call of {@link #getArchive()}.
 */
public final class ApkEngine extends ApkInfoBase {

    private ZipArchive zipFile = null;
    private ApkException zipError = null;

    public ApkEngine(final Context context, final SparseArray<Object> args) {
        super(context, args);
    }

    /** Create the {@code args} object. */
    public static SparseArray<Object> createArgs(final Map<Integer, Object> init) {
        // A ready-made argument array stored under key 4 is returned as is, and keys 1 and 2 of
        // the map are then ignored. Otherwise a new array is built from keys 1 and 2.
        SparseArray<Object> args = (SparseArray<Object>)init.get(4);
        if (args == null) {
            args = new SparseArray<Object>();
            args.put(-33554432, init.get(1));
            args.put(-33554428, init.get(2));
        }
        return args;
    }

    @Override
    public final synchronized void close() {
        // Clearing both fields lets the next getArchive() open the archive again, and also retry
        // an open that failed before.
        IoUtils.closeZipArchive(zipFile);
        zipFile = null;
        zipError = null;
    }

    @Override
    public final synchronized ZipArchive getArchive() throws ApkException {
        // A failed open is not retried until close(), so every caller sees the same exception
        // object.
        if (zipError != null) {
            throw zipError;
        } else if (zipFile == null) {  // Create one
            final File apkFile = super.getPropertySync(PropertyKeys.apkFile);
            try {
                // The archive is opened lazily, under the instance lock, so concurrent callers
                // share one ZipArchive.
                zipFile = new ZipArchive(apkFile);
                StarMobileLog.verbose("Created the ZipFile object: %s", apkFile.getAbsolutePath());
            } catch (IOException ex) {
                zipError = new ApkException("Failed to create ZipFile for " + apkFile.getAbsolutePath() + ": " + ex.getMessage(), ex);
                throw zipError;
            }
        }
        return zipFile;
    }
}
