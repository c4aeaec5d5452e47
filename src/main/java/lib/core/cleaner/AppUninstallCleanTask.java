package lib.core.cleaner;

import android.os.AsyncTask;
import android.os.Environment;

import com.lanretro.devicecleaner.DeviceCleaner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Deletes what an uninstalled app left on shared storage (Android/data and Android/obb of its
 * package) and the scanned items of that package.
 */
public class AppUninstallCleanTask extends AsyncTask<Void, Void, Collection<ScanItem>> {

    private final CleanerCore cleaner;
    private final String packageName;
    private final DeviceCleaner.ResultCallback callback;

    public AppUninstallCleanTask(CleanerCore cleaner, String packageName, DeviceCleaner.ResultCallback callback) {
        this.cleaner = cleaner;
        this.packageName = packageName;
        this.callback = callback;
    }

    @Override
    protected Collection<ScanItem> doInBackground(Void... voids) {
        List<ScanItem> deleted = new ArrayList<>();
        List<ScanItem> failed = new ArrayList<>();
        if (packageName == null || packageName.isEmpty() || packageName.contains("/") || packageName.startsWith(".")) {
            cleaner.resultStore.setFailedItems(failed);
            return deleted;
        }
        File android = new File(Environment.getExternalStorageDirectory(), "Android");
        for (String area : new String[]{"data", "obb"}) {
            File dir = new File(new File(android, area), packageName);
            if (dir.exists()) {
                ScanItem item = new ScanItem(dir, sizeOf(dir), packageName, 0);
                (FileUtil.delete(dir) ? deleted : failed).add(item);
            }
        }
        List<ScanItem> owned = new ArrayList<>();
        for (ScanItem item : cleaner.resultStore.getItems()) {
            if (packageName.equals(item.packageName)) {
                owned.add(item);
                if (item.file.exists() && !FileUtil.delete(item.file)) {
                    failed.add(item);
                }
            }
        }
        cleaner.resultStore.remove(owned);
        cleaner.resultStore.setFailedItems(failed);
        return deleted;
    }

    private static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!FileUtil.isSymlink(child)) {
                    size += sizeOf(child);
                }
            }
        }
        return size;
    }

    @Override
    protected void onPostExecute(Collection<ScanItem> deleted) {
        callback.onResult(deleted);
    }
}
