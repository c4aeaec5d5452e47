/*
 * Ties the activity's drawer layout to navigation events.
 */
package com.pritario.n360

import android.os.Bundle
import androidx.core.view.GravityCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * Closes the navigation drawer whenever a new destination is shown.
 */
class DrawerNavListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Closing is requested on every change, even when the drawer is already shut.
        activity.drawerLayout.closeDrawer(GravityCompat.START)
    }
}
