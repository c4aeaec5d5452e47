package lib.core.cleaner;

import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Left-over files on shared storage: temporary files and logs (.tmp, .temp, .log) and the
 * gallery's thumbnail caches (.thumbnails directories). App data directories are the cache
 * component's.
 */
public class JunkFileScanComponent extends ScanComponent {

    public static final int ID = 2;

    public JunkFileScanComponent() {
        super(ID, "junk_files");
    }

    @Override
    public void scan(Sink sink) {
        walk(Environment.getExternalStorageDirectory(), sink, 10);
    }

    private void walk(File dir, Sink sink, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null || depth < 0) {
            return;
        }
        for (File file : files) {
            if (stopped) {
                return;
            }
            if (FileUtil.isSymlink(file)) {
                continue;
            }
            String name = file.getName().toLowerCase(Locale.US);
            if (file.isDirectory()) {
                if (name.equals(".thumbnails")) {
                    reportTree(file, null, sink, depth - 1);
                } else if (!(name.equals("data") && "Android".equals(dir.getName()))) {
                    walk(file, sink, depth - 1);
                }
            } else if (name.endsWith(".tmp") || name.endsWith(".temp") || name.endsWith(".log")) {
                sink.onItemFound(new ScanItem(file, file.length(), null, getId()));
            }
        }
    }
}
