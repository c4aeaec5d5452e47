package com.lanretro.feature.callblocking.callblocker.ui.addphonenumber;

import android.graphics.drawable.Drawable;

/**
 * One row of the add-number pages (call log, SMS log, contacts): an icon, the number, the name
 * shown, the stored value and a detail line (the date, or the message type). Written from its
 * callers.
 */
class BlockItem {
    private final Drawable icon;
    private final String number;
    private final String name;
    private final String value;
    private final String detail;

    BlockItem(Drawable icon, String number, String name, String value, String detail) {
        this.icon = icon;
        this.number = number;
        this.name = name;
        this.value = value;
        this.detail = detail;
    }

    Drawable getIcon() {
        return icon;
    }

    String getNumber() {
        return number;
    }

    String getName() {
        return name;
    }

    String getValue() {
        return value;
    }

    String getDetail() {
        return detail;
    }
}
