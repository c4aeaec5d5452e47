/*
 * Names one ping or pong subdirectory under a shared parent, with the slot index it was given.
 * Nothing is created on disk until ensureDirectory is called.
 */
package com.lanretro.starmobile.common.utils;

import java.io.File;
import java.io.IOException;

public final class StagingDirectory {
    private int index;
    private File parentDir;
    private File directory;

    public StagingDirectory(File parentDir, String name, int index) {
        this.parentDir = parentDir;
        this.index = index;
        // Only builds the path. The directory may not exist yet.
        directory = new File(parentDir, name);
    }

    public int getIndex() {
        return index;
    }

    /**
     * Deletes the ping pong directory with its contents.
     *
     * @throws IOException
     */
    public void clearDirectory() throws IOException {
        IoUtils.deleteRecursively(directory);
    }

    /**
     * Ensures the directory is available and usable, creating it if needed.
     *
     * @throws IOException
     */
    public File ensureDirectory() throws IOException {
        if (!directory.exists()) {
            // mkdirs also creates a missing parent directory.
            if (!directory.mkdirs()) {
                throw new IOException("failed to create directory: "
                    + directory.getAbsolutePath());
            }
        }

        // A path that exists but is a file or is not writable is deleted, with its contents, and
        // recreated as an empty directory.
        if (!directory.isDirectory() || !directory.canWrite()) {
            IoUtils.deleteRecursively(directory);
            if (!directory.mkdir() || !directory.isDirectory() || !directory.canWrite()) {
                throw new IOException("failed to create a writable directory: "
                    + directory.getAbsolutePath());
            }
        }

        return directory;
    }

    public String getPath() {
        return directory.getAbsolutePath();
    }
}
