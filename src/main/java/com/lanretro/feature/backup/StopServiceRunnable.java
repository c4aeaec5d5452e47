package com.lanretro.feature.backup;

/**
 * Runnable that stops the service once it is idle.
 */
final class StopServiceRunnable implements Runnable {

    private final int requestCode;
    private final BackupService service;

    StopServiceRunnable(final BackupService service, final int requestCode) {
        this.service = service;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        this.service.stopIfIdle(this.requestCode);
    }
}
