/*
 * Holds one home pager tab: its fixed item id, page class, badge type, styling resources, a tinted
 * badge drawable wrapping the icon, and the pager position value that MainPagerAdapter reports for
 * the page's fragment.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.PagerAdapter;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.mobilesecurity.badge.BadgeDrawable;
import com.lanretro.mobilesecurity.badge.TintedBadgeDrawable;

final class TabEntry {
     TabEntry(MainShellFragment mainShellFragment, int itemId, @DrawableRes int iconRes, int badgeType, Class<?> pageClass, int backgroundRes, @ColorRes int colorRes, @ColorRes int indicatorColorRes) {
        this.fragment = mainShellFragment;
        this.itemId = itemId;
        // The title is derived from the badge type, so each badge type carries its own title.
        this.titleRes = MainShellFragment.getTitleRes(badgeType);
        // Each entry gets a new drawable tinted with the yellow badge colour. Its count is set
        // later by MainPagerAdapter.loadTabs and by BadgeReceiver.
        this.badge = new TintedBadgeDrawable(mainShellFragment.getContext(), ResourcesCompat.getDrawable(mainShellFragment.getResources(), iconRes, null), R.color.yellow_badge);
        this.pageClass = pageClass;
        this.badgeType = badgeType;
        this.backgroundRes = backgroundRes;
        this.colorRes = colorRes;
        this.indicatorColorRes = indicatorColorRes;
        // By default the pager recreates this page's fragment, unless loadTabs calls markInvalid.
        this.itemPosition = PagerAdapter.POSITION_NONE;
    }

    final int getItemId() {
        return this.itemId;
    }

    @StringRes
    final int getTitleRes() {
        return this.titleRes;
    }

    final BadgeDrawable getBadge() {
        return this.badge;
    }

    final int getBadgeType() {
        return this.badgeType;
    }

    final Class<?> getPageClass() {
        return this.pageClass;
    }

    /**
     * Sets POSITION_UNCHANGED whatever the argument is. loadTabs calls it when the page class
     * keeps the same index as in the previous list.
     */
    final void markInvalid(int invalidTag) {
        this.itemPosition = PagerAdapter.POSITION_UNCHANGED;
    }

    final int getItemPosition() {
        return this.itemPosition;
    }

    final int getBackgroundRes() {
        return this.backgroundRes;
    }

    @ColorRes
    final int getColorRes() {
        return this.colorRes;
    }

    @ColorRes
    final int getIndicatorColorRes() {
        return this.indicatorColorRes;
    }

    final MainShellFragment fragment;
    @StringRes
    private final int titleRes;
    private final BadgeDrawable badge;
    final int badgeType;
    private final Class<?> pageClass;
    private final int itemId;
    @DrawableRes
    private final int backgroundRes;
    @ColorRes
    private final int colorRes;
    @ColorRes
    private final int indicatorColorRes;
    /**
     * The only field that changes after construction. MainPagerAdapter.getItemPosition reads it.
     */
    private int itemPosition;
}
