/*
 * Holds one integer constant, MENU, set in a static initializer.
 */
package com.lanretro.feature.backup;

public final class BackupMenuIds {
    public static final int MENU;

    static {
        MENU = 2130969069;
    }
}
