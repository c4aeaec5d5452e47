package com.lanretro.feature.backup;

/**
 * Constants that expose package color resource ids of list items and notifications.
 */
final class ColorRes2 {
    static final int item_closed_background = R.color.item_closed_background;
    static final int item_opened_background = R.color.item_opened_background;
    static final int notification_color = R.color.notification_color;

    private ColorRes2() {
    }
}
