package app.core.license.paywall.pager

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

/**
 * Written from its caller: lets the purchase options' neighbouring pages peek in: each
 * page is moved towards the current one by [offsetPx] plus [pageMarginPx] per page of distance.
 */
class PurchaseOptionsPageTransformer(
    private val fragment: Fragment,
    private val offsetPx: Int,
    private val pageMarginPx: Int
) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val offset = position * -(2 * offsetPx + pageMarginPx)
        if (fragment.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            page.translationX = -offset
        } else {
            page.translationX = offset
        }
    }
}
