package com.lanretro.feature.backup;

/**
 * Constants that expose package layout resource ids of list items and dialogs.
 */
final class LayoutRes2 {
    static final int activitySignIn = R.layout.activitySignIn;
    static final int backup_list_empty = R.layout.backup_list_empty;
    static final int backup_list_item = R.layout.backup_list_item;
    static final int restoreDialog = R.layout.restoreDialog;

    private LayoutRes2() {
    }
}
