/*
 * Feeds the sliding tab strip from MainPagerAdapter's tab entries. Each tab's icon is its badge
 * drawable, carrying the count set during loadTabs, and its icon color comes from that badge. The
 * title is resolved from the entry's title resource. Every position must fall within the pager
 * adapter's current tab count. Tabs use the title_bar_element layout and are evenly spaced. They
 * have no divider colorizer and no description, and text view id is 0. Indicator colors come from
 * a single TabColorProvider created in the constructor.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.ui.view.slidingtab.SlidingTabProvider;

final class TabStripAdapter implements SlidingTabProvider {
    @Override
    @android.support.annotation.Nullable
    public final com.lanretro.ui.view.slidingtab.TabColorizer getDividerColorizer() {
        // Null tells the strip to use no divider colorizer.
        return null;
    }

    TabStripAdapter(Context context, MainPagerAdapter mainPagerAdapter) {
        this.pagerAdapter = mainPagerAdapter;
        this.context = context;
        this.colorProvider = new TabColorProvider(this);
    }

    @Override
    public final Drawable getTabIcon(int position) {
        // The badge is both the tab's icon and its count display, so badge updates show here.
        return pagerAdapter.getTab(position).getBadge();
    }

    @Override
    public final int getTabIconViewId() {
        return R.id.title_bar_img;
    }

    @Override
    public final int getTabIconColor(int position) {
        return pagerAdapter.getTab(position).getBadge().getColor();
    }

    @Override
    public final int getTabLayoutId() {
        return R.layout.title_bar_element;
    }

    @Override
    public final String getTabTitle(int position) {
        return context.getString(pagerAdapter.getTab(position).getTitleRes());
    }

    @Override
    public final String getTabDescription(int position) {
        return null;
    }

    @Override
    public final int getTabTextViewId() {
        // Zero is returned here in place of a real view id.
        return 0;
    }

    @Override
    public final com.lanretro.ui.view.slidingtab.TabColorizer getTabColorizer() {
        return this.colorProvider;
    }

    @Override
    public final Boolean isEvenlySpaced() {
        return Boolean.TRUE;
    }

    private final com.lanretro.ui.view.slidingtab.TabColorizer colorProvider;
    final Context context;
    final MainPagerAdapter pagerAdapter;
}
