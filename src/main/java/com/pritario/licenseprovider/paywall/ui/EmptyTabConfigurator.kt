package com.pritario.licenseprovider.paywall.ui

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Tabs are left unconfigured: the TabLayout is not rendered as real tabs,
 * it only serves as a position indicator for the ViewPager2 pages.
 */
object EmptyTabConfigurator : TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Left empty on purpose because tabs need no text or icon.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {}
}
