package com.lanretro.feature.backup;

/**
 * Runnable that stops the service once it is idle.
 */
final class ServiceCallbackRunnable implements Runnable {

    private final int requestCode;
    private final BackupService service;

    ServiceCallbackRunnable(final BackupService service, final int requestCode) {
        this.service = service;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        this.service.stopIfIdle(this.requestCode);
    }
}
