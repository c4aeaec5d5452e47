package com.lanretro.starmobile.common.utils;

import com.lanretro.starmobile.common.StarMobileLog;

import java.io.File;
import java.io.IOException;

public final class PingPongDirectories {
    private StagingDirectory[] pingPongDirs;
    private int stagingIndex;

    /**
     * Creates a PingPongDirectories object. This constructor will not create the ping and
     * pong directories, the caller must call StagingDirectory.ensureDirectory() to ensure
     * that the ping pong directories are created as required.
     */
    public PingPongDirectories(File baseDir, String name) throws IOException {
        final File pingPongParent = new File(baseDir, name);
        if (!pingPongParent.exists()) {
            if (!pingPongParent.mkdir()) {
                throw new IOException("failed to create directory: "
                    + pingPongParent.getAbsolutePath());
            }
        }

        if (!pingPongParent.isDirectory() || !pingPongParent.canWrite()) {
            IoUtils.deleteRecursively(pingPongParent);
            if (!pingPongParent.mkdir() || !pingPongParent.isDirectory()
                || !pingPongParent.canWrite()) {
                throw new IOException("failed to create directory: "
                    + pingPongParent.getAbsolutePath());
            }
        }

        pingPongDirs = new StagingDirectory[2];
        pingPongDirs[0] = new StagingDirectory(pingPongParent, "ping", 0);
        pingPongDirs[1] = new StagingDirectory(pingPongParent, "pong", 1);
        stagingIndex = -1;
    }

    public void setStagingIndex(int stagingIndex) {
        StarMobileLog.debug("change staging index to " + stagingIndex);

        this.stagingIndex = stagingIndex;
        try {
            getCurrentDirectory().clearDirectory();
        } catch (IOException e) {
            StarMobileLog.info(e.getMessage());
        }
    }

    public int getStagingIndex() {
        return stagingIndex;
    }

    /**
     * Returns the directory following a given index. The actual directory will not be created
     * until StagingDirectory.ensureDirectory() is called.
     *
     * @param stagingIndex Directory index to use.
     * @return Requested Directory.
     */
    public StagingDirectory nextDirectory(int stagingIndex) {
        if (stagingIndex < 0) { // << Negative index returns 0
            return pingPongDirs[0];
        }
        return pingPongDirs[(stagingIndex + 1) % this.pingPongDirs.length];
    }

    /**
     * Returns Directory for current index.
     *
     * The actual directory will not be created until
     * StagingDirectory.ensureDirectory() is called.
     *
     * @return Current Directory.
     */
    public StagingDirectory getCurrentDirectory() {
        return nextDirectory(stagingIndex);
    }

    /**
     * Returns ping pong directory requested by index.
     *
     * @param index Index of the ping pong directory requested.
     * @return The ping pong directory requested.
     */
    public StagingDirectory getDirectory(int index) {
        if (index < 0) { // << Negative index returns 0
            return pingPongDirs[0];
        }
        return pingPongDirs[index];
    }
}
