/*
 * Immutable label, icon and flag for one browser row; FeatureDisplayState.getBrowserList sets the
 * flag to true only when the feature status is 0.
 */
package com.lanretro.feature.webprotection;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

/**
 * Represents browser that would show in the feature list
 */

final class BrowserEntry {

    private final String label;
    private final Drawable icon;
    /**
     * Set by getBrowserList from the feature status at the time the list is built.
     */
    private final boolean isDefault;

    BrowserEntry(@NonNull final String label,
                 @DrawableRes final Drawable icon,
                 final boolean isDefault) {
        this.label = label;
        this.icon = icon;
        this.isDefault = isDefault;
    }

    @NonNull
    final String getLabel() {
        return label;
    }

    @DrawableRes
    @NonNull
    final Drawable getIcon() {
        return icon;
    }

    final boolean isDefault() {
        return isDefault;
    }
}
