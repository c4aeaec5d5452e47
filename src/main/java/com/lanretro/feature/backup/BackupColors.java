package com.lanretro.feature.backup;

/**
 * Constants that expose package color resource ids.
 */
final class BackupColors {
    static final int PRIMARY = R.color.primary;

    private BackupColors() {
    }
}
