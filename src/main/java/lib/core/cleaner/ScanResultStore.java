package lib.core.cleaner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The items the last scan found. Scans and cleans run one after another on its executor.
 */
public class ScanResultStore {

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<ScanItem> items = new ArrayList<>();
    private final List<ScanItem> failed = new ArrayList<>();

    public synchronized void add(ScanItem item) {
        items.add(item);
    }

    public synchronized List<ScanItem> getItems() {
        return new ArrayList<>(items);
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized long getTotalSize() {
        long total = 0;
        for (ScanItem item : items) {
            total += item.size;
        }
        return total;
    }

    public synchronized void remove(Collection<ScanItem> removed) {
        items.removeAll(removed);
    }

    /** Items the last clean could not delete. */
    public synchronized List<ScanItem> getFailedItems() {
        return new ArrayList<>(failed);
    }

    synchronized void setFailedItems(Collection<ScanItem> failedItems) {
        failed.clear();
        failed.addAll(failedItems);
    }

    public synchronized void clear() {
        items.clear();
        failed.clear();
    }
}
