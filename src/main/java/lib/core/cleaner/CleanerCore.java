package lib.core.cleaner;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executor;

/**
 * The cleaner engine: runs its scan components one after another, keeps what they find in the
 * result store and reports progress through its callback (on the main thread).
 */
public class CleanerCore {

    public interface Callback {
        void onScanStarted();

        void onComponentScanned(Collection<ScanItem> items, long count);

        void onItemFound(ScanItem item, long count);

        void onScanStopped(ScanComponent scanner, int found, long count);

        void onScanFinished(long count);

        void onCleanStarted();

        void onCleanFinished(Collection<ScanItem> deleteSuccessList, Collection<ScanItem> deleteFailureList, long timeMs);
    }

    public final Context context;
    public final Callback callback;
    public final ScanResultStore resultStore = new ScanResultStore();
    public final Executor executor = resultStore.executor;
    public List<ScanComponent> components;
    public ScanComponent currentComponent;
    public Queue<ScanComponent> scanQueue;
    public AsyncTask<Void, ?, ?> cleanTask;

    public CleanerCore(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        this.components = Arrays.<ScanComponent>asList(new CacheScanComponent(context), new JunkFileScanComponent());
    }

    /** Starts a new scan of every component; the earlier results are dropped. */
    public void startScan() {
        resultStore.clear();
        scanQueue = new LinkedList<>(components);
        callback.onScanStarted();
        scanNext();
    }

    void scanNext() {
        Queue<ScanComponent> queue = scanQueue;
        ScanComponent next = queue == null ? null : queue.poll();
        currentComponent = next;
        if (next == null) {
            scanQueue = null;
            callback.onScanFinished(resultStore.getTotalSize());
            return;
        }
        next.stopped = false;
        new ScanTask(this, next).executeOnExecutor(resultStore.executor);
    }

    /** Scans one component off the main thread and reports each item found on it. */
    static class ScanTask extends AsyncTask<Void, ScanItem, Void> {
        private final CleanerCore core;
        private final ScanComponent component;
        private final List<ScanItem> found = new ArrayList<>();

        ScanTask(CleanerCore core, ScanComponent component) {
            this.core = core;
            this.component = component;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            component.scan(new ScanComponent.Sink() {
                @Override
                public void onItemFound(ScanItem item) {
                    publishProgress(item);
                }
            });
            return null;
        }

        @Override
        protected void onProgressUpdate(ScanItem... items) {
            for (ScanItem item : items) {
                found.add(item);
                core.resultStore.add(item);
                core.callback.onItemFound(item, core.resultStore.size());
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            long size = 0;
            for (ScanItem item : found) {
                size += item.size;
            }
            core.callback.onScanStopped(component, found.size(), size);
            core.callback.onComponentScanned(found, found.size());
            core.scanNext();
        }
    }
}
