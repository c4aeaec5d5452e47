/*
 * Marks a backup failure tied to the network; each constructor only forwards its arguments, with
 * or without a cause and response, to the matching BackupException constructor.
 */
package com.lanretro.feature.backup;

/**
 * BackupNetworkException
 */
class BackupNetworkException extends BackupException {
    /**
     * Serial version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor
     */
    BackupNetworkException() {
        super();
    }

    /**
     * Constructor
     */
    BackupNetworkException(Throwable e) {
        super(e);
    }

    /**
     * Constructor
     */
    @SuppressWarnings("unused")
    BackupNetworkException(BackupResponse<?> response, Throwable e) {
        super(response, e);
    }
}
