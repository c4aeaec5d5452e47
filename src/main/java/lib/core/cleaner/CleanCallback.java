package lib.core.cleaner;

import com.lanretro.devicecleaner.DeviceCleaner;

import app.cleaner.feature.core.reportcard.streak.CleanStreakInfo;

import java.util.Collection;

/** Ends a clean the service started: records it for the report card and reports the deleted and the failed items to the core. */
public class CleanCallback implements DeviceCleaner.ResultCallback {

    private final CleanerCore cleaner;
    private final long startTime = System.currentTimeMillis();

    public CleanCallback(CleanerCore cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public void onResult(Collection<ScanItem> deletedItems) {
        cleaner.cleanTask = null;
        long freed = 0;
        for (ScanItem item : deletedItems) {
            freed += item.size;
        }
        CleanStreakInfo.recordClean(cleaner.context, System.currentTimeMillis(), freed);
        cleaner.callback.onCleanFinished(deletedItems, cleaner.resultStore.getFailedItems(), System.currentTimeMillis() - startTime);
    }
}
