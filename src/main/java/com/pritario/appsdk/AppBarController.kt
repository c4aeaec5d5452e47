package com.pritario.appsdk

import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * An activity whose app bar can be shown and hidden by the fragments it hosts.
 */
interface AppBarController {
    /** The coordinator layout holding the app bar and the content. */
    val coordinatorLayout: CoordinatorLayout

    /** Shows the app bar, animated over [duration] milliseconds. */
    fun showAppBar(duration: Long = 0)

    /** Hides the app bar, animated over [duration] milliseconds. */
    fun hideAppBar(duration: Long = 0)
}
