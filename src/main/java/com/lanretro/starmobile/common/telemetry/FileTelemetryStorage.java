/*
 * Keeps telemetry messages as separate files in a directory chosen by the subclass, up to a count
 * the subclass also sets. Each store writes the encrypted message to a fixed temporary name, then
 * renames it to the prefix, a UTC millisecond timestamp and the suffix. getFiles lists the files
 * that pass the prefix/suffix filter, and deleteFiles removes the ones it is given. A cached file
 * count enforces the cap; prepareDirectory rebuilds it when it is unknown or the directory object
 * changes. All three public methods are synchronized on the instance and start with
 * prepareDirectory.
 */
package com.lanretro.starmobile.common.telemetry;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.protobuf.EncryptedProtoWriter;
import com.lanretro.starmobile.common.utils.IoUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A simple {@link com.lanretro.starmobile.common.telemetry.TelemetryStorage}
 * which stores telemetry data on the local device storage.
 */
public abstract class FileTelemetryStorage implements TelemetryStorage {
    // Abstract methods.

    protected abstract File getDirectory();

    /**
     * Upper bound on stored files; store refuses new messages once the cached count reaches it,
     * e.g. with a limit of 10 and 10 files present it returns null.
     */
    protected abstract int getMaxFileCount();

    // Helper methods and constructor.

    private final String filePrefix;
    private final String fileSuffix;
    /**
     * Built from the same prefix and suffix that renameWithTimestamp uses for names; it lists
     * stored files and picks out foreign files to delete while counting.
     */
    private final FileFilter fileFilter;

    /**
     * Shared by all instances; SimpleDateFormat is not thread safe, so every use synchronizes
     * on the formatter itself.
     */
    private static final SimpleDateFormat timestampFormat =
        new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH);

    static {
        // Names are formatted in UTC so they do not depend on the device time zone; the 17-digit
        // pattern goes down to milliseconds.
        timestampFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    protected FileTelemetryStorage(final String filePrefix, final String fileSuffix) {
        this.filePrefix = filePrefix;
        this.fileSuffix = fileSuffix;
        this.fileFilter = new PrefixSuffixFileFilter(filePrefix, fileSuffix);
    }

    private File renameWithTimestamp(final File oldFile) throws IOException {
        final File parent = oldFile.getParentFile();
        File newFile = null;
        // If the timestamped name is taken, the clock is read again and a fresh name built, so the
        // loop spins until the millisecond changes and a free name appears; two stores in the same
        // millisecond get distinct names.
        while (newFile == null || newFile.exists()) {
            long now = System.currentTimeMillis();
            StarMobileLog.debug("current time is " + String.valueOf(now));
            final String newName;
            synchronized (timestampFormat) {
                newName = filePrefix + timestampFormat.format(new Date(now)) + fileSuffix;
            }
            newFile = new File(parent, newName);
        }
        if (!oldFile.renameTo(newFile)) {
            throw new IOException("Failed to rename temp file " +
                                  oldFile.getAbsolutePath() + " to " + newFile.getAbsolutePath());
        }

        // Keeps the cached count in step with the directory without listing it again; only reached
        // after a successful rename.
        fileCount += 1;

        StarMobileLog.debug("Stored telemetry file as: " + newFile.getAbsolutePath());
        return newFile;
    }

    // Handle cached state.

    private File directory;
    /**
     * -1 means not yet counted; prepareDirectory fills it by listing the directory, and store and
     * deleteFiles adjust it by one per file.
     */
    private int fileCount = -1;

    private boolean prepareDirectory() {
        // Reset the cached count when the directory has changed.
        File newDirectory = getDirectory();
        // Compared by reference, so a different File object, even for the same path, forces a
        // recount.
        if (newDirectory != directory) {
            directory = newDirectory;
            fileCount = -1;
        }

        boolean canUse = true;
        String warning = "Telemetry is disabled because no storage directory was specified.";

        if (directory != null) {
            warning = "Failed to delete invalid telemetry directory.";
            // A path that exists but is not a directory is deleted and recreated as a directory;
            // if the delete throws, the warning set above is the one logged.
            if (canUse && !directory.isDirectory()) {
                try {
                    if (directory.exists()) {
                        IoUtils.deleteRecursively(directory);
                    }
                    if (!directory.mkdirs() || !directory.isDirectory()) {
                        canUse = false;
                        warning = "Failed to create telemetry directory.";
                    }
                } catch (IOException e) {
                    canUse = false;
                }
            }

            // Counting happens only once per directory; after that the cached value is used as is.
            if (canUse && fileCount < 0) {
                // Need to populate counter.
                File[] files = directory.listFiles();
                if (files != null) {
                    canUse = true;
                    fileCount = 0;
                    for (File file : files) {
                        if (fileFilter.accept(file)) {
                            fileCount++;
                        } else {
                            // Anything in the directory that the filter rejects is removed while
                            // counting, so the count covers only files the filter accepts.
                            IoUtils.deleteQuietly(file);
                        }
                    }
                } else {
                    // listFiles returns null on an I/O error or when the path is not a directory.
                    canUse = false;
                    warning = "Failed to enumerate telemetry directory.";
                }
            }
        } else {
            canUse = false;
        }

        if (!canUse) {
            StarMobileLog.warn(warning);
        }
        return canUse;
    }

    // Implement the interface.

    @Override
    public final synchronized File store(final EncryptedProtoWriter message) {
        File tempFile = null;
        File tempFileWithTimestamp = null;
        try {
            if (!prepareDirectory()) return null;
            if (fileCount >= getMaxFileCount()) return null;

            // One fixed temporary name is reused, so a file left by an interrupted earlier store
            // is removed first; the instance lock keeps two stores from writing it at once.
            tempFile = new File(directory, "~tel0000.tmp");
            if (tempFile.exists()) {
                IoUtils.deleteRecursively(tempFile);
            }

            message.writeEncryptedFile(tempFile);

            // Renaming only after the full write means the final name appears only for a complete
            // file.
            tempFileWithTimestamp = renameWithTimestamp(tempFile);

            return tempFileWithTimestamp;
        } catch (IOException e) {
            StarMobileLog.warn("Failed to store telemetry: " + e.getMessage());
            return null;
        } finally {
            // After a successful rename nothing is left at the temporary path, so this only
            // removes a partial file left by a failed write or rename.
            IoUtils.deleteQuietly(tempFile);
        }
    }

    @Override
    public final synchronized List<File> getFiles() {
        if (!prepareDirectory()) return Collections.emptyList();
        File[] files = directory.listFiles(fileFilter);
        if (files == null) return Collections.emptyList();
        // Copied into an ArrayList because the list from Arrays.asList cannot shrink, and
        // FileTelemetryUploader removes entries through the iterator of the list it gets here.
        return new ArrayList<File>(Arrays.asList(files));
    }

    @Override
    public final synchronized void deleteFiles(final List<File> files) {
        if (!prepareDirectory()) return;
        for (File file : files) {
            try {
                IoUtils.deleteRecursively(file);
                // The count drops only for files whose deletion did not throw; a file that failed
                // is logged and stays counted.
                fileCount--;
            } catch (IOException e) {
                StarMobileLog.warn("Unable to delete telemetry file %s", e, file);
            }
        }
    }
}
