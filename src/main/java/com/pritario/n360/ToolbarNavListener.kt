/*
 * Runs on each navigation change and turns the action bar title off for the graph's start
 * destination and on for any other destination id.
 */
package com.pritario.n360

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * Shows the toolbar title of every destination but the start destination.
 */
class ToolbarNavListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Without an action bar the call is skipped.
        activity.supportActionBar?.setDisplayShowTitleEnabled(
            destination.id != controller.graph.startDestination
        )
    }
}
