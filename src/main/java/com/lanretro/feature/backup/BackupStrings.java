package com.lanretro.feature.backup;

/**
 * Constants that expose package string resource ids for the backup feature.
 */
final class BackupStrings {
    static final int BACKUP = R.string.backup;
    static final int BACKUP_CONTACT_END = R.string.backup_contact_end;
    static final int BACKUP_CONTACT_FAILED = R.string.backup_contact_failed;
    static final int BACKUP_LOG_PSL = R.string.backup_log_psl;
    static final int MAIN_MSG_BACKUP_FINISHED = R.string.main_msg_backup_finished;
    static final int MAIN_MSG_CLEAR_SUCCESS = R.string.main_msg_clear_success;
    static final int MAIN_MSG_SCHEDULED_BACKUP_FINISHED = R.string.main_msg_scheduled_backup_finished;
    static final int NOTIFICATION_DESCRIPTION = R.string.notification_description;
    static final int NOTIFICATION_PROGRESS_TITLE = R.string.notification_progress_title;
    static final int NOTIFICATION_REMINDER_BACKUP = R.string.notification_reminder_backup;
    static final int NOTIFICATION_REMINDER_MESSAGE = R.string.notification_reminder_message;
    static final int NOTIFICATION_REMINDER_NO_THANKS = R.string.notification_reminder_no_thanks;
    static final int NOTIFICATION_REMINDER_TITLE = R.string.notification_reminder_title;
    static final int NOTIFICATION_TITLE = R.string.notification_title;
    static final int NOTIFICATION_WARNING = R.string.notification_warning;
    static final int NOTIFICATION_WARNING_DETAIL = R.string.notification_warning_detail;
    static final int PROGRESS_DIALOG_MESSAGE = R.string.progress_dialog_message;
    static final int SETTINGS_OPTIONS_GOOGLE_PLAY = R.string.settings_options_google_play;

    private BackupStrings() {
    }
}
