/*
 * Wipes local backup state by clearing the backup database tables and the backup preferences, then
 * calls stopIfIdle with this task's request code.
 */
package com.lanretro.feature.backup;

import com.lanretro.symlog.SymLogger;

final class ClearAllDataTask implements Runnable {

    private final int requestCode;
    private final BackupService service;

    ClearAllDataTask(final BackupService service, final int requestCode) {
        this.service = service;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        SymLogger.debug("BackupService", "clear all data");
        BackupDatabase.clearTables();
        BackupFactory.getInstance();
        BackupFactory.createPreferences(this.service.getBaseContext()).clearPreferences();
        this.service.stopIfIdle(this.requestCode);
    }
}
