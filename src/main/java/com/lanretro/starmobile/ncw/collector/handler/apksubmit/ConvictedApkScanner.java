/*
 * Collects upload candidates from the configured submission directory. A candidate is a pair of
 * files named with one 32-character hex prefix plus ".meta" and ".data". scanConvictedApks first
 * builds one ApkSubmitItem for each complete pair. It then runs cleanInvalidFiles, which deletes
 * orphaned halves and unrecognized entries but leaves ".tmp" files alone.
 */
package com.lanretro.starmobile.ncw.collector.handler.apksubmit;

import com.lanretro.starmobile.common.utils.IoUtils;
import com.lanretro.starmobile.ncw.collector.CollectorSettings;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

import java.io.File;
import java.util.List;

/**
 * ConvictedApkScanner scan apk files to be submitted on 
 * the file system according to on-device settings.
 * 
 */
public final class ConvictedApkScanner {

    /**
     * The name must be exactly 32 characters plus the suffix, e.g. 37 for ".meta". The first 32
     * characters must parse as hex, and the name must end with the suffix.
     */
    private static boolean isValidMetaName(String name, String suffix) {
        if (name.length() != 32 + suffix.length()) {
            return false;
        }

        // the base name is a 32-character hex string.
        return name.length() > 32 &&
            IoUtils.parseHex(name.substring(0, 32)) != null &&
            name.endsWith(suffix);
    }

    // get the 32-character hex prefix of the name.
    private static String getBaseName(String name) {
        // Assumes the name has already passed isValidMetaName; shorter names would throw here.
        return name.substring(0, 32);
    }

    private static boolean isMetaFile(File file) {
        final String name = file.getName();
        return file.isFile() && isValidMetaName(name, ".meta");
    }

    /**
     * Maps "<hex>.meta" to "<hex>" plus the given suffix in the same directory, e.g. "<hex>.data".
     */
    private static File pairedFile(File dir, File file, String suffix) {
        return new File(dir, getBaseName(file.getName()) + suffix);
    }
    
    /**
     * A valid name with no partner is deleted. Anything that is neither a valid pair member nor a
     * ".tmp" file is also passed to deleteQuietly, which covers subdirectories too.
     */
    private static void cleanInvalidFiles(File dir) {
        
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        
        for (File file: files) {
            if (isMetaFile(file)) {
                if (!hasPairedFile(dir, file, ".data")) {
                    CollectorUtils.logWarning("No paired data file for meta file: " 
                            + file.getName());
                    IoUtils.deleteQuietly(file);
                }
            } else if (file.isFile() && isValidMetaName(file.getName(), ".data")) {
                if (!hasPairedFile(dir, file, ".meta")) {
                    CollectorUtils.logWarning("No paired meta file for data file: " 
                            + file.getName());
                    IoUtils.deleteQuietly(file);
                }
            } else if (!(file.isFile() && file.getName().endsWith(".tmp"))) {
                CollectorUtils.logWarning("Invalid file in convicted dir: " + file.getName());
                IoUtils.deleteQuietly(file);                
            }
        }
    }
    
    private static boolean hasPairedFile(File dir, File file, String suffix) {
        final File pairedFile = pairedFile(dir, file, suffix);
        return pairedFile.isFile();
    }
    
    /**
     * Scan the convicted list and find all apks to be submitted to server.
     * 
     * @param list
     *            The list for the collect result.
     */
    public static void scanConvictedApks(List<ApkSubmitItem> list, ApkUploader uploader) {
        // Items are appended to the caller's list, which may already hold entries. A missing or
        // non-directory setting only logs a warning.
        final String convictedDir = CollectorSettings.getApkSubmissionDir();
        final File dir = convictedDir != null ? new File(convictedDir) : null;
        if (dir != null && dir.isDirectory()) {
            CollectorUtils.logDebug("Scanning convicted APKs to upload under directory : "
                + dir.getAbsolutePath());

            // The filtered results are checked again with isMetaFile before use.
            File[] files = dir.listFiles(new MetaFileFilter());
            if (files != null) {
                // create the ApkSubmitItem for further processing.
                for (File file: files) {
                    // current file should have a paired data file.
                    if (!isMetaFile(file)) {
                        // the file does not match the meta pattern.
                        CollectorUtils.logWarning("Invalid meta file: " + file.getName());
                        // A listed file that fails the strict meta check is deleted.
                        IoUtils.deleteQuietly(file);
                    } else {
                        // the file which matched meta pattern and with data file.
                        final File dataFile = pairedFile(dir, file, ".data");

                        // An item is created only when the data half exists, so every item has
                        // hasMetaFile true.
                        if (dataFile.isFile()) {
                            final ApkSubmitItem item = 
                                    new ApkSubmitItem(dataFile, file, uploader);
                            list.add(item);
                            CollectorUtils.logInfoIfDebug("Created uploadable file: " 
                                                + dataFile.getName());    
                        } else {
                            CollectorUtils.logWarning("No matched convicted data file: " 
                                + dataFile.getName());
                            IoUtils.deleteQuietly(file);
                        }
                    }
                }
            }

            // Cleanup runs after the items are built. Pairs that were just added still have both
            // halves and are kept.
            cleanInvalidFiles(dir);
        } else {
            CollectorUtils.logWarning("Convicted apks directory does not exist.");
        }
    }

}
