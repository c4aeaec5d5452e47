package com.pritario.appsdk

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * Puts the hamburger icon of the [viewModel] back in the toolbar on reaching the start destination.
 */
class HamburgerNavListener(
    private val navController: NavController,
    private val viewModel: HamburgerMenuViewModel,
    private val toolbar: Toolbar
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        if (destination.id == navController.graph.startDestination) {
            viewModel.drawableLiveData.value?.let { toolbar.navigationIcon = it }
        }
    }
}
