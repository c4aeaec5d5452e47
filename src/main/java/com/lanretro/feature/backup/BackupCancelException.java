/*
 * A backup error signalling cancellation. It carries a message and no cause.
 */
package com.lanretro.feature.backup;

public class BackupCancelException extends BackupException {
    public BackupCancelException(String message) {
        super(message, null);
    }
}
