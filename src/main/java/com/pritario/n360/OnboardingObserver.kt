package com.pritario.n360

import androidx.lifecycle.Observer

/**
 * Navigates to the graph of the first feature that still needs setup, unless it is already
 * shown.
 */
class OnboardingObserver(private val activity: MainActivity) : Observer<String?> {
    override fun onChanged(featureId: String?) {
        val featureGraph = activity.featureGraphs[featureId ?: return] ?: return
        val navController = activity.navController
        if (navController.currentDestination?.parent?.id != featureGraph.id) {
            navController.navigate(featureGraph.id)
        }
    }
}
