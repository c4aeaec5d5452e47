/*
 * Ends the promo when the user swipes past the final page. Which page is final depends on layout
 * direction: the last index for left-to-right, index 0 for right-to-left.
 */
package com.lanretro.feature.safesearch;

import com.lanretro.symlog.SymLogger;

final class PromoPagerLastPageCallback extends SwipeTouchListener {
    final PromoViewPagerFragment promoFragment;

    PromoPagerLastPageCallback(PromoViewPagerFragment fragment) {
        super(fragment);
        promoFragment = fragment;
    }

    @Override
    public final void onSwipeLeft() {
        // With 4 pages in left-to-right layout, a left swipe on item 3 finishes the promo; on item
        // 2, or in right-to-left layout, nothing happens here.
        if (promoFragment.viewPager.getCurrentItem() == promoFragment.pages.size() - 1
                && !promoFragment.isRightToLeft()) {
            SymLogger
                    .debug("PromoViewPagerFragment", "finish promo on last page in view pager is scrolled");
            promoFragment.finishPromo();
        }
    }

    @Override
    public final void onSwipeRight() {
        if (promoFragment.viewPager.getCurrentItem() == 0 && promoFragment.isRightToLeft()) {
            SymLogger
                    .debug("PromoViewPagerFragment", "finish promo on last page in view pager is scrolled");
            promoFragment.finishPromo();
        }
    }
}
