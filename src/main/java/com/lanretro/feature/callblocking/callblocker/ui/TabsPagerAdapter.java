package com.lanretro.feature.callblocking.callblocker.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the call blocking screens, one per tab (written from its callers).
 */
class TabsPagerAdapter extends FragmentPagerAdapter {
    private final List<TabItem> tabs;

    TabsPagerAdapter(FragmentManager fragmentManager, List<TabItem> tabs) {
        super(fragmentManager);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }
}
