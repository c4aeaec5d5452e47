/*
 * A backup network error for failed authentication. It records whether the user must sign in
 * again, which is false unless the boolean constructor sets it.
 */
package com.lanretro.feature.backup;

class BackupAuthFailedException extends BackupNetworkException {
    private static final long serialVersionUID = 1L;
    private boolean mSignInRequired;

    BackupAuthFailedException() {
        this.mSignInRequired = false;
    }

    BackupAuthFailedException(BackupResponse<?> response, Throwable t) {
        super(response, t);
        this.mSignInRequired = false;
    }

    BackupAuthFailedException(boolean signInRequired) {
        this.mSignInRequired = false;
        this.mSignInRequired = signInRequired;
    }

    boolean signInRequired() {
        return this.mSignInRequired;
    }
}
