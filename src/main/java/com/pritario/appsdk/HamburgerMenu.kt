package com.pritario.appsdk

import androidx.drawerlayout.widget.DrawerLayout

interface HamburgerMenu {

    /** The drawer opened by the hamburger icon. */
    val drawerLayout: DrawerLayout

    /** Holds the hamburger icon and its overlay. */
    val hamburgerMenuViewModel: HamburgerMenuViewModel

    /** Locks the drawer closed, or unlocks it. */
    fun setDrawerLocked(locked: Boolean)

    class HamburgerMenuMarker

    /** Priority of the dot overlay, with its numeric value. */
    enum class DotOverlayPriority (val value: Int) {
        /** No dot. */
        NONE(0),

        /** High priority. */
        HIGH(1),

        /** Medium priority. */
        MEDIUM(2)
    }

    /**
     * The numeric value does not rank priority: NONE is 0, HIGH 1 and MEDIUM 2.
     */
    fun setOverlayPriority(featureId: String, priority: DotOverlayPriority)
}
