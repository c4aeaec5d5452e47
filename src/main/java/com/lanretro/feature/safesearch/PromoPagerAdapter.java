/*
 * Feeds a view pager with the promo page fragments held in the owning PromoViewPagerFragment's
 * pages list. getItem returns the fragment at that position and getCount returns the list size. As
 * a FragmentStatePagerAdapter it may destroy and restore pages as the user moves between them.
 */
package com.lanretro.feature.safesearch;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * View pager adapter that supplies the promo page fragments.
 */

final class PromoPagerAdapter extends FragmentStatePagerAdapter {
    final PromoViewPagerFragment fragment;

    public PromoPagerAdapter(PromoViewPagerFragment promoViewPagerFragment,
            FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = promoViewPagerFragment;
    }

    @Override
    public final Fragment getItem(int position) {
        return this.fragment.pages.get(position);
    }

    @Override
    public final int getCount() {
        return this.fragment.pages.size();
    }

}
