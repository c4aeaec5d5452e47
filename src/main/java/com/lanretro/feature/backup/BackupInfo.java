/*
 * Holds a summary of the latest backup: file name, size, enabled flag and timestamp.
 * BackupInfoLoader fills it in. If the loader finds no database row, the file name stays null and
 * the size stays 0.
 */
package com.lanretro.feature.backup;

final class BackupInfo {
    private String fileName = null;
    private long size = 0L;
    /**
     * Starts true, so a value is set even if the loader never reaches the preference read.
     */
    private boolean enabled = true;
    private long timestamp = 0L;

    BackupInfo() {
    }

    final void setFileName(String file) {
        this.fileName = file;
    }

    final void setSize(long size) {
        this.size = size;
    }

    final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    final String getFileName() {
        return this.fileName;
    }

    final long getSize() {
        return this.size;
    }

    final boolean isEnabled() {
        return this.enabled;
    }

    final long getTimestamp() {
        return this.timestamp;
    }
}
