package com.lanretro.feature.backup;

/**
 * Constants that expose package drawable resource ids for the dashboard card and notifications.
 */
final class DashboardCard {
    static final int ACTION_BACKUP_ICON = R.drawable.action_backup_icon;
    static final int ACTION_NO_THANKS_ICON = R.drawable.action_no_thanks_icon;
    static final int NOTIFICATION_LARGE_ICON = R.drawable.notification_large_icon;
    static final int PROGRESS_LARGE_ICON = R.drawable.progress_large_icon;
    static final int SMALL_ICON = R.drawable.small_icon;
    static final int bg_help_collapsed = R.drawable.bg_help_collapsed;
    static final int bg_help_expanded = R.drawable.bg_help_expanded;
    static final int icBackup = R.drawable.icBackup;
    static final int icBackupChecked = R.drawable.icBackupChecked;
    static final int icBackupDisabled = R.drawable.icBackupDisabled;
    static final int ic_help_collapsed = R.drawable.ic_help_collapsed;
    static final int ic_help_expanded = R.drawable.ic_help_expanded;
    static final int ic_status_active = R.drawable.ic_status_active;
    static final int ic_status_neutral = R.drawable.ic_status_neutral;
    static final int ic_status_ok = R.drawable.ic_status_ok;
    static final int ic_status_warning = R.drawable.ic_status_warning;
    static final int notification_large_icon = R.drawable.notification_large_icon;
    static final int notification_small_icon = R.drawable.notification_small_icon;
    static final int sign_in_action_icon = R.drawable.sign_in_action_icon;
    static final int spinnerBackground = R.drawable.spinnerBackground;

    private DashboardCard() {
    }
}
