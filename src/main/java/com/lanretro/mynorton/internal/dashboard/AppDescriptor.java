/*
 * Immutable record for one known app: its package name plus resource ids for the icon, label and
 * description, which AppEntry later resolves through the factory's context.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

final class AppDescriptor {
    final String packageName;
    @DrawableRes final int iconRes;
    @StringRes final int labelRes;
    @StringRes final int descriptionRes;

    AppDescriptor(String packageName, @DrawableRes int iconRes, @StringRes int labelRes, @StringRes int descriptionRes) {
        this.packageName = packageName;
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.descriptionRes = descriptionRes;
    }
}
