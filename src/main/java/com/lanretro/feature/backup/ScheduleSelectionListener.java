/*
 * Starts a scheduled backup with the new frequency when the spinner is set to a schedule different
 * from the saved one.
 */
package com.lanretro.feature.backup;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class ScheduleSelectionListener implements AdapterView.OnItemSelectedListener {
    final BackupSettingsFragment fragment;

    ScheduleSelectionListener(BackupSettingsFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position is used as the enum ordinal, so the spinner items must follow the
        // ScheduleType constant order. A position beyond the constants throws.
        BackupAlarmManager$ScheduleType scheduleType = BackupAlarmManager$ScheduleType.values()[position];
        // Selecting the schedule already saved, as in the spinner's initial selection callback,
        // starts nothing.
        if (scheduleType != this.fragment.presenter.getScheduleType()) {
            BackupSettingsPresenter presenter = this.fragment.presenter;
            // Built with the application context, so the operation manager does not hold the
            // fragment's context.
            BackupOperationManager operationManager = new BackupOperationManager(presenter.context.getApplicationContext());
            Bundle args = new Bundle();
            args.putSerializable("backup.intent.extra.SCHEDULED_FREQUENCY", scheduleType);
            operationManager.startScheduledBackup(args);
        }

    }

    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
