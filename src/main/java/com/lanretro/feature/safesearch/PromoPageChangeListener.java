/*
 * Passes each scrolled pager position to the promo fragment's updateDots, so its indicator dots
 * follow the scroll.
 */
package com.lanretro.feature.safesearch;

import android.support.v4.view.ViewPager;

final class PromoPageChangeListener implements ViewPager.OnPageChangeListener {
    final PromoViewPagerFragment promoFragment;

    PromoPageChangeListener(PromoViewPagerFragment promoFragment) {
        this.promoFragment = promoFragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (promoFragment.isRightToLeft()) {
            // Right-to-left layout swaps only the end positions: with dotCount 3, position 2
            // becomes 0 and position 0 becomes 2, while 1 stays 1.
            if (position == promoFragment.dotCount - 1) {
                position = 0;
            } else if (position == 0) {
                position = promoFragment.dotCount - 1;
            }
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
