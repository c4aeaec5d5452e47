package lib.core.cleaner;

import com.lanretro.devicecleaner.DeviceCleaner;

import java.util.Collection;

/** Ends a clean the service started: reports the deleted and the failed items to the core. */
public class CleanCallback implements DeviceCleaner.ResultCallback {

    private final CleanerCore cleaner;
    private final long startTime = System.currentTimeMillis();

    public CleanCallback(CleanerCore cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public void onResult(Collection<ScanItem> deletedItems) {
        cleaner.cleanTask = null;
        cleaner.callback.onCleanFinished(deletedItems, cleaner.resultStore.getFailedItems(), System.currentTimeMillis() - startTime);
    }
}
