package com.lanretro.feature.backup;

/**
 * Constants that expose package menu resource ids.
 */
final class MenuRes {
    static final int backupMain = R.menu.backupMain;
    static final int backup_action_mode = R.menu.backup_action_mode;

    private MenuRes() {
    }
}
