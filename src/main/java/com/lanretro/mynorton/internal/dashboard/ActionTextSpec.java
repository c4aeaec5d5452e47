/*
 * Immutable record of one feature's display resources: the lookup id, title string id, icon
 * drawable id and badge drawable id, where ActionTextRegistry passes 0 for features without a
 * badge.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

final class ActionTextSpec {
    final int id;
    final int titleRes;
    final int iconRes;
    final int badgeRes;

    ActionTextSpec(int id,
                   @StringRes int titleRes,
                   @DrawableRes int iconRes,
                   @DrawableRes int badgeRes) {
        this.id = id;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.badgeRes = badgeRes;
    }
}
