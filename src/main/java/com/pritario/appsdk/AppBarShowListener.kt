package com.pritario.appsdk

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * Ends an animated [AppBarController.showAppBar]: once the app bar has appeared, it is put behind
 * the content again, the content gets back the scrolling behavior that offsets it below the bar,
 * and the layout transition is removed.
 */
class AppBarShowListener(
    private val controller: AppBarController,
    private val appBar: View,
    private val duration: Long,
    private val nav: View
) : LayoutTransition.TransitionListener {
    override fun startTransition(
        transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int
    ) {
    }

    override fun endTransition(
        transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int
    ) {
        if (view !== appBar || transitionType != LayoutTransition.APPEARING) return
        appBar.z = -100f
        (nav.layoutParams as CoordinatorLayout.LayoutParams).behavior =
            AppBarLayout.ScrollingViewBehavior()
        nav.requestLayout()
        controller.coordinatorLayout.layoutTransition = null
    }
}
