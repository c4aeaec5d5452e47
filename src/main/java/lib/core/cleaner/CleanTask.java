package lib.core.cleaner;

import android.os.AsyncTask;

import com.lanretro.devicecleaner.DeviceCleaner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The store's items of a task state (all, the selected or the unselected ones). For the service's
 * clean (a {@link CleanCallback}) it deletes them and hands the deleted ones to the callback, what
 * could not be deleted staying in the store as failed; for DeviceCleaner.runTask, whose callers read
 * the scan's items (the home screen's totals, the junk notification's size), it hands them over
 * as they are.
 */
public class CleanTask extends AsyncTask<Void, Void, Collection<ScanItem>> {

    private final ScanResultStore store;
    private final DeviceCleaner.TaskState taskState;
    private final DeviceCleaner.ResultCallback callback;

    public CleanTask(ScanResultStore store, DeviceCleaner.TaskState taskState, DeviceCleaner.ResultCallback callback) {
        this.store = store;
        this.taskState = taskState;
        this.callback = callback;
    }

    @Override
    protected Collection<ScanItem> doInBackground(Void... voids) {
        List<ScanItem> deleted = new ArrayList<>();
        List<ScanItem> failed = new ArrayList<>();
        boolean clean = callback instanceof CleanCallback;
        for (ScanItem item : store.getItems()) {
            boolean chosen = taskState == DeviceCleaner.TaskState.ALL
                    || (taskState == DeviceCleaner.TaskState.SELECTED) == item.checked;
            if (!chosen) {
                continue;
            }
            if (!clean) {
                deleted.add(item);
                continue;
            }
            if (FileUtil.delete(item.file)) {
                deleted.add(item);
            } else {
                failed.add(item);
            }
        }
        if (clean) {
            store.remove(deleted);
            store.setFailedItems(failed);
        }
        return deleted;
    }

    @Override
    protected void onPostExecute(Collection<ScanItem> deleted) {
        callback.onResult(deleted);
    }
}
