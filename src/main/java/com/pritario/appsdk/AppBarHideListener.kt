/*
 * Listens to the coordinator layout's transition. When the app bar's disappearing animation ends,
 * it clears the layout transition, so later layout changes are not animated.
 */
package com.pritario.appsdk

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup

/**
 * Ends an animated [AppBarController.hideAppBar]: once the app bar has disappeared, the layout
 * transition is removed.
 */
class AppBarHideListener(
    private val controller: AppBarController,
    private val appBar: View,
    private val duration: Long
) : LayoutTransition.TransitionListener {
    override fun startTransition(
        transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int
    ) {
    }

    override fun endTransition(
        transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int
    ) {
        // Other views and other transition types, including the bar appearing, are ignored.
        if (view !== appBar || transitionType != LayoutTransition.DISAPPEARING) return
        controller.coordinatorLayout.layoutTransition = null
    }
}
