/*
 * Holds the header shown at the top of the advisor screen: a text, a drawable resource and a
 * colour resource. They are set only in the constructor and read through getters.
 */
package com.lanretro.feature.systemadvisor;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

/**
 * Container of the main info
 * displayed at the Top of Advisor.
 */
final class TopSheet {

    private String text;

    @DrawableRes
    private int iconRes;

    @ColorRes
    private int colorRes;

    TopSheet(String text, @DrawableRes int iconRes, @ColorRes int colorRes) {
        this.text = text;
        // Callers pass 0 when the header has no icon.
        this.iconRes = iconRes;
        this.colorRes = colorRes;
    }

    final int getIconRes() {
        return iconRes;
    }

    public final String getText() {
        return text;
    }

    public final int getColorRes() {
        return colorRes;
    }
}
