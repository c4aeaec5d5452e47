package com.lanretro.feature.safesearch;

import android.support.v4.view.ViewPager;

final class PromoPageChangeListener implements ViewPager.OnPageChangeListener {
    final PromoViewPagerFragment promoFragment;

    PromoPageChangeListener(PromoViewPagerFragment promoFragment) {
        this.promoFragment = promoFragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // In right-to-left layouts the index is mirrored before the dots update.
        // With 4 dots, position 3 becomes 0 and position 0 becomes 3; positions 1 and 2
        // swap as well.
        if (promoFragment.isRightToLeft()) {
            position = promoFragment.dotCount - 1 - position;
        }
        promoFragment.updateDots(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
    }
}
