package lib.core.cleaner;

import java.io.File;

/**
 * One kind of junk the cleaner looks for. A component walks its places on the store's executor
 * and reports each junk file through the sink; stop() ends a running walk.
 */
public abstract class ScanComponent {

    public interface Sink {
        void onItemFound(ScanItem item);
    }

    private final int id;
    private final String name;
    public volatile boolean stopped;

    protected ScanComponent(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void stop() {
        stopped = true;
    }

    public void release() {
        stopped = true;
    }

    /** Walks this component's places; runs off the main thread. */
    public abstract void scan(Sink sink);

    /** Reports every file under dir (depth-limited, symbolic links not followed). */
    protected final void reportTree(File dir, String packageName, Sink sink, int depth) {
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
            if (file.isDirectory()) {
                reportTree(file, packageName, sink, depth - 1);
            } else {
                sink.onItemFound(new ScanItem(file, file.length(), packageName, id));
            }
        }
    }
}
