/*
 * Runnable that, when run, makes the given row layout's children interactive again.
 */
package com.lanretro.feature.backup;

final class LayoutUpdateRunnable implements Runnable {
    final BackupListItemLayout layout;

    LayoutUpdateRunnable(BackupListItemLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        this.layout.setChildrenInteractive(true);
    }
}
