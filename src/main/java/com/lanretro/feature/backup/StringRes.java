package com.lanretro.feature.backup;

/**
 * Constants that expose package string resource ids.
 */
final class StringRes {
    static final int app_name = R.string.app_name;
    static final int backupCheckedTitle = R.string.backupCheckedTitle;
    static final int backup_dialog_start = R.string.backup_dialog_start;
    static final int backup_dialog_title = R.string.backup_dialog_title;
    static final int backup_name_hint = R.string.backup_name_hint;
    static final int cancel = R.string.cancel;
    static final int entry_status_disabled = R.string.entry_status_disabled;
    static final int entry_status_failed = R.string.entry_status_failed;
    static final int entry_status_idle = R.string.entry_status_idle;
    static final int entry_status_in_progress = R.string.entry_status_in_progress;
    static final int entry_status_last_backup = R.string.entry_status_last_backup;
    static final int entry_status_paused = R.string.entry_status_paused;
    static final int entry_status_succeeded = R.string.entry_status_succeeded;
    static final int entry_status_warning = R.string.entry_status_warning;
    static final int help_description = R.string.help_description;
    static final int noBackupYet = R.string.noBackupYet;
    static final int noDate = R.string.noDate;
    static final int pa_rationale_description = R.string.pa_rationale_description;
    static final int pa_title = R.string.pa_title;
    static final int selected_count = R.string.selected_count;

    private StringRes() {
    }
}
