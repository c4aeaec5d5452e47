package lib.core.cleaner;

import java.io.File;

/**
 * One junk file found by a scan component: its path, size, owning package (if known) and whether
 * it is selected for cleaning (selected by default).
 */
public class ScanItem {

    public final File file;
    public final long size;
    public final String packageName;
    public final int componentId;
    public boolean checked = true;
    /** The item's category as the home screen reads it (it leaves category 2 out of its totals); no component sets one. */
    public int category;

    public ScanItem(File file, long size, String packageName, int componentId) {
        this.file = file;
        this.size = size;
        this.packageName = packageName;
        this.componentId = componentId;
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    @Override
    public String toString() {
        return "ScanItem{" + file + ", " + size + "}";
    }
}
