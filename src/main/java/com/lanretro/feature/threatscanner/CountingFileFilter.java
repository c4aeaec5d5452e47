package com.lanretro.feature.threatscanner;

import android.support.annotation.NonNull;

import java.io.File;
import java.util.Locale;

/**
 * Only counts candidate files; it never submits a scan.
 */
final class CountingFileFilter implements FileFilterCallback {
    final SdCardScanRunnable owner;

    CountingFileFilter(SdCardScanRunnable owner) {
        this.owner = owner;
    }


    /**
     * @param path The path to the directory where the file resides
     * @param fileName The name of the file
     * @return true for directories, false otherwise
     */
    @Override
    public final boolean accept(File path, String fileName) {
        File fileFullPath = new File(path, fileName);
        if (fileFullPath.isDirectory()) {
            // Directories are accepted so the walk descends; matching files are counted but
            // rejected.
            return true;
        } else {
            // Locale.US keeps the extension match independent of the device locale.
            String lowerCaseFileName =  fileName.toLowerCase(Locale.US);

            if (lowerCaseFileName.endsWith(".jar")
                    || lowerCaseFileName.endsWith(".apk")) {

                owner.owner.totalCount.incrementAndGet();
            }
            return false;
        }
    }

    @Override
    public final void onFileFound(@NonNull File path) {

    }
}
