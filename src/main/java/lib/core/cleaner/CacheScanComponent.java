package lib.core.cleaner;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import java.io.File;
import java.util.List;

/**
 * Cached files: this app's own cache directories and, on shared storage, the cache directory of
 * each installed app (Android/data/PACKAGE/cache).
 */
public class CacheScanComponent extends ScanComponent {

    public static final int ID = 1;
    private final Context context;

    public CacheScanComponent(Context context) {
        super(ID, "app_cache");
        this.context = context;
    }

    @Override
    public void scan(Sink sink) {
        String own = context.getPackageName();
        reportTree(context.getCacheDir(), own, sink, 8);
        reportTree(context.getCodeCacheDir(), own, sink, 8);
        File externalData = new File(Environment.getExternalStorageDirectory(), "Android/data");
        List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo app : apps) {
            if (stopped) {
                return;
            }
            reportTree(new File(new File(externalData, app.packageName), "cache"), app.packageName, sink, 8);
        }
    }
}
