/*
 * Runnable that asks the backup service to stop itself if idle for the given operation code.
 */
package com.lanretro.feature.backup;

final class ServiceStartTask implements Runnable {
    final BackupService service;
    final int operationCode;

    /**
     * Constructor.
     */
    ServiceStartTask(BackupService service, int operationCode) {
        this.service = service;
        this.operationCode = operationCode;
    }

    @Override
    public void run() {
        this.service.stopIfIdle(this.operationCode);
    }
}
