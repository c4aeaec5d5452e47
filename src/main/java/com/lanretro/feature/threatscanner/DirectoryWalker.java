package com.lanretro.feature.threatscanner;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Walks a directory tree depth first, handing each accepted file to the callback.
 */
final class DirectoryWalker {

    private DirectoryWalker() {
    }

    /**
     * @return false when the directory can't be listed or the walk was cancelled
     */
    static boolean walkDirectory(File directory, FileFilterCallback callback, AtomicBoolean cancelled) {
        if (cancelled.get()) {
            return false;
        }
        File[] entries = directory.listFiles(callback);
        if (entries == null) {
            return false;
        }
        for (File entry : entries) {
            if (cancelled.get()) {
                return false;
            }
            if (entry.isDirectory()) {
                walkDirectory(entry, callback, cancelled);
            } else {
                callback.onFileFound(entry);
            }
        }
        return !cancelled.get();
    }
}
