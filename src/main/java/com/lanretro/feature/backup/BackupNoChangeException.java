/*
 * A BackupException carrying a response string, null as its second superclass argument, and an
 * associated Bundle returned by getBackupBundle.
 */
package com.lanretro.feature.backup;

import android.os.Bundle;

/**
 * BackupNoChangeException
 */
class BackupNoChangeException extends BackupException {
    /**
     * Backup bundle
     */
    private transient Bundle backupBundle;

    /**
     * Constructor
     */
    BackupNoChangeException(String response, Bundle data) {
        super(response, null);
        // The field is transient, so serialization drops it and a deserialized instance returns
        // null.
        backupBundle = data;
    }

    /**
     * Get backup bundle
     */
    Bundle getBackupBundle() {
        return backupBundle;
    }
}
