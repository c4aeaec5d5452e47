/*
 * Pager adapter that serves fragments and titles from a list of TabInfo entries, one page per
 * entry in list order.
 */
package com.lanretro.feature.callblocking;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

final class CallBlockingPagerAdapter extends FragmentStatePagerAdapter {

    private final FragmentManager fragmentManager;
    /**
     * Stored without copying, so getCount reflects later changes to the caller's list.
     */
    private final List<TabInfo> pages;

    CallBlockingPagerAdapter(FragmentManager fragmentManager, List<TabInfo> pages) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.pages = pages;
    }

    @Override
    public final int getCount() {
        return pages.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment = pages.get(position).getFragment();
        // Runs any queued fragment transactions immediately, before the fragment is returned to
        // the pager.
        fragmentManager.executePendingTransactions();
        return fragment;
    }

}
