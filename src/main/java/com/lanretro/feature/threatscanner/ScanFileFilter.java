package com.lanretro.feature.threatscanner;

import android.support.annotation.NonNull;

import java.io.File;
import java.util.Locale;

final class ScanFileFilter implements FileFilterCallback {
    final BatchScanTask owner;

    ScanFileFilter(BatchScanTask owner) {
        this.owner = owner;
    }

    /**
     * @param path The path to the directory where the file resides
     * @param fileName The name of the file
     * @return true for directories and .jar or .apk files
     */
    @Override
    public final boolean accept(File path, String fileName) {
        File fileFullPath = new File(path, fileName);
        if (fileFullPath.isDirectory()) {
            return true;
        } else {
            String lowerCaseFileName =  fileName.toLowerCase(Locale.US);
            if (lowerCaseFileName.endsWith(".jar")
                    || lowerCaseFileName.endsWith(".apk")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onFileFound(@NonNull File path) {

        // Scanning before updating progress lets the enqueued job be counted first.
        owner.scanNonInstalledFile(path);
        owner.updateProgress(0);
    }
}
