package com.lanretro.mynorton.internal.dashboard;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

/**
 * Immutable title, summary and icons of one suggested action item; a secondaryIconRes of 0 means
 * no secondary icon.
 */
final class ActionExecutorImpl {
    final int id;
    final int titleRes;
    final int iconRes;
    final int secondaryIconRes;
    final int summaryRes;

    ActionExecutorImpl(int id,
                       @StringRes int titleRes,
                       @DrawableRes int iconRes,
                       @DrawableRes int secondaryIconRes,
                       @StringRes int summaryRes) {
        this.id = id;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.secondaryIconRes = secondaryIconRes;
        this.summaryRes = summaryRes;
    }
}
