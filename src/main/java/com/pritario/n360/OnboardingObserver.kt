package com.pritario.n360

import androidx.lifecycle.Observer
import androidx.navigation.fragment.DialogFragmentNavigator

/**
 * Navigates to the graph of the first feature that still needs setup, unless it is already
 * shown (a dialog of that graph over another screen is not).
 */
class OnboardingObserver(private val activity: MainActivity) : Observer<String?> {
    override fun onChanged(featureId: String?) {
        val featureGraph = activity.featureGraphs[featureId ?: return] ?: return
        val navController = activity.navController
        val current = navController.currentDestination
        if (current?.parent?.id != featureGraph.id || current is DialogFragmentNavigator.Destination) {
            navController.navigate(featureGraph.id)
        }
    }
}
