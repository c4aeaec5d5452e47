package com.pritario.feature.safesearch

import androidx.viewpager2.widget.ViewPager2

/**
 * Moves the dot highlight of the promo to the shown page.
 */
class PageChangeListener(private val fragment: PromoViewPagerFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.highlightPage(position)
    }
}
