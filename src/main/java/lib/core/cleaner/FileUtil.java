package lib.core.cleaner;

import java.io.File;
import java.io.IOException;

/** File helpers of the cleaner engine. */
final class FileUtil {

    private FileUtil() {
    }

    static boolean isSymlink(File file) {
        try {
            File parent = file.getParentFile();
            File canonicalDir = parent == null ? file : new File(parent.getCanonicalFile(), file.getName());
            return !canonicalDir.getCanonicalFile().equals(canonicalDir.getAbsoluteFile());
        } catch (IOException e) {
            return true;
        }
    }

    /** Deletes a file or a directory with its contents; true when nothing is left. */
    static boolean delete(File file) {
        if (file.isDirectory() && !isSymlink(file)) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete() || !file.exists();
    }
}
