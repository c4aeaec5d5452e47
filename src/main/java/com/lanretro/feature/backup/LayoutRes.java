package com.lanretro.feature.backup;

/**
 * Constants that expose package layout resource ids.
 */
final class LayoutRes {
    static final int activityBackupMain = R.layout.activityBackupMain;
    static final int backup_dialog = R.layout.backup_dialog;
    static final int backup_entry = R.layout.backup_entry;
    static final int backup_help = R.layout.backup_help;
    static final int endpoint_spinner_dropdown_item = R.layout.endpoint_spinner_dropdown_item;
    static final int endpoint_spinner_item = R.layout.endpoint_spinner_item;
    static final int fragmentBackupMain = R.layout.fragmentBackupMain;
    static final int toolbarSpinnerDropdownItem = R.layout.toolbarSpinnerDropdownItem;
    static final int toolbarSpinnerItem = R.layout.toolbarSpinnerItem;

    private LayoutRes() {
    }
}
