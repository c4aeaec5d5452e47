/*
 * Binder subclass that keeps the BackupService it was constructed with.
 */
package com.lanretro.feature.backup;

import android.os.Binder;

public final class BackupBinder extends Binder {

    private final BackupService service;

    public BackupBinder(final BackupService service) {
        this.service = service;
    }
}
