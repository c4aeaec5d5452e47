package com.pritario.n360

import androidx.lifecycle.Observer
import androidx.navigation.NavGraph
import com.pritario.appsdk.App

/**
 * Reacts to startup state and enabled feature changes: the drawer is locked until startup is
 * READY, and before that the root graph's start destination is shown.
 */
class RootGraphObserver(
    private val activity: MainActivity,
    private val graph: NavGraph
) : Observer<Any> {
    override fun onChanged(value: Any?) {
        val ready = (activity.applicationContext as App).startupState.value == App.StartupState.READY
        activity.setDrawerLocked(!ready)
        val current = activity.navController.currentDestination
        if (!ready && current != null && current.id != graph.startDestination) {
            activity.navController.popBackStack(graph.startDestination, false)
        }
    }
}
