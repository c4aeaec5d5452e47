/*
 * Counts ViewPager2 page selections and logs one analytics scroll event, with fixed hashtags, on
 * the second selection.
 */
package com.pritario.licenseprovider.paywall.ui

import androidx.viewpager2.widget.ViewPager2
import com.pritario.analytics.Analytics

/**
 * Used for Analytics of offering carousel swipe detection
 */
class PurchaseOptionsPageListener : ViewPager2.OnPageChangeCallback() {

    var pageChangeCount = 0

    override fun onPageSelected(position: Int) {
        // The post-increment compares the old value, so only the second call logs.
        if (pageChangeCount++ == 1) {
            Analytics()
            val event = Analytics.AnalyticsBuilder()
            event.attributes["hashtags"] = "#Onboard #PayWall #FreshInstall"
            event.logEvent("onboard paywall:scroll purchase options")
        }
    }
}
