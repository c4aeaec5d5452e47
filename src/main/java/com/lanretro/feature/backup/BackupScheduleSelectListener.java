/*
 * Turns a schedule spinner choice into a scheduled-backup request. The selected position indexes
 * BackupAlarmManager$ScheduleType.values(). A request reaches the presenter's operation manager
 * only when that type differs from the one stored in the schedule prefs.
 */
package com.lanretro.feature.backup;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;


/**
 * Spinner positions line up with the BackupAlarmManager$ScheduleType enum order.
 */
final class BackupScheduleSelectListener implements AdapterView.OnItemSelectedListener {
    final BackupMainFragment fragment;

    BackupScheduleSelectListener(BackupMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int selectedItem, long itemId) {
        // Example: position 2 picks values()[2]; a position outside the enum's range would throw.
        BackupAlarmManager$ScheduleType selectedSchedule = BackupAlarmManager$ScheduleType.values()[selectedItem];
        // Picking the type already stored sends nothing, and that includes the callback a spinner
        // delivers for its initial selection.
        if(selectedSchedule != this.fragment.presenter.getScheduleType()) {
            Bundle params = new Bundle();
            // The enum constant travels as a Serializable under the scheduled-frequency key.
            params.putSerializable("backup.intent.extra.SCHEDULED_FREQUENCY", selectedSchedule);
            this.fragment.presenter.syncController.startScheduledBackup(params);
        }

    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {

    }
}
