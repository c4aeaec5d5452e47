/*
 * Runs on its own thread, started by BatchScanTask for full scans. It walks every SD-card path
 * with a CountingFileFilter, which adds one to the owner's totalCount for each .jar or .apk file
 * and accepts only directories. It stops between cards once the owner is cancelled and only logs
 * failed walks. The count it builds is the progress denominator, which grows while the scan runs
 * in parallel.
 */
package com.lanretro.feature.threatscanner;

import com.lanretro.symlog.SymLogger;
import com.lanretro.util.SdCardDetector;

import java.io.File;

/**
 * Counts the files on the SD cards that will be scanned.
 */
final class SdCardScanRunnable implements Runnable {
    private static final String LOG_TAG = "ThreatBatchScanTask";

    final BatchScanTask owner;

    SdCardScanRunnable(BatchScanTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final FileFilterCallback counter = new CountingFileFilter(this);
        SdCardDetector sdCardFinder = new SdCardDetector(owner.context);

        for (String sdCardPath : sdCardFinder.getSdCardPaths()) {
            if (owner.cancelled.get()) {
                break;
            }
            File directoryToBeTraversed = new File(sdCardPath);
            boolean countingSuccess = DirectoryWalker.walkDirectory(directoryToBeTraversed,
                    counter, owner.cancelled);
            if (!countingSuccess) {
                SymLogger.debug(LOG_TAG, "SD card traverse failed");
            }
        }
        SymLogger.debug(LOG_TAG,"mTotalSize:" + owner.totalCount);
    }

}
