package com.lanretro.feature.backup;

/**
 * Constants that expose package view resource ids.
 */
final class IdRes {
    static final int action_delete = R.id.action_delete;
    static final int appBar = R.id.appBar;
    static final int backupButton = R.id.backupButton;
    static final int backupFileCount = R.id.backupFileCount;
    static final int backupProgressBar = R.id.backupProgressBar;
    static final int backup_name_layout = R.id.backup_name_layout;
    static final int contentLayout = R.id.contentLayout;
    static final int dateText = R.id.dateText;
    static final int endpointSpinner = R.id.endpointSpinner;
    static final int entry_status_icon = R.id.entry_status_icon;
    static final int entry_status_text = R.id.entry_status_text;
    static final int fileList = R.id.fileList;
    static final int fragmentContainer = R.id.fragmentContainer;
    static final int help_description = R.id.help_description;
    static final int help_header = R.id.help_header;
    static final int help_title = R.id.help_title;
    static final int lastBackupTime = R.id.lastBackupTime;
    static final int menuBackupNow = R.id.menuBackupNow;
    static final int snackbarContainer = R.id.snackbarContainer;
    static final int subtitleText = R.id.subtitleText;
    static final int toolbarSpinner = R.id.toolbarSpinner;

    private IdRes() {
    }
}
