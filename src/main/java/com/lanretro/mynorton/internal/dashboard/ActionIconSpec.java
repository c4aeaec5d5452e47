/*
 * Immutable holder for one icon style: its lookup id plus drawable and color resource ids, where
 * ActionIconRegistry passes 0 as badgeRes for styles 1 and 2.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

final class ActionIconSpec {
    final int id;
    final int iconRes;
    final int badgeRes;
    final int colorRes;

    ActionIconSpec(int id,
                   @DrawableRes int iconRes,
                   @DrawableRes int badgeRes,
                   @ColorRes int colorRes) {
        this.id = id;
        this.iconRes = iconRes;
        this.badgeRes = badgeRes;
        this.colorRes = colorRes;
    }
}
