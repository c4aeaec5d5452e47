/*
 * Callbacks that a swipeable backup row layout raises when it opens, closes or is long-pressed;
 * for the long press, the listener returns a boolean to the layout.
 */
package com.lanretro.feature.backup;

public interface BackupListItemListener {
    void onItemOpened(BackupListItemLayout itemLayout);

    void onItemClosed(BackupListItemLayout itemLayout);

    boolean onItemLongPressed(BackupListItemLayout itemLayout);
}
