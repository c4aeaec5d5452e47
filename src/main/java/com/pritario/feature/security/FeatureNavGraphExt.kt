package com.pritario.feature.security

import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import com.pritario.appsdk.Feature

/**
 * Adds the nav graph of [feature] to this graph; returns the added graph, or null when the
 * feature has none.
 */
fun NavGraph.addFeatureNavGraph(navInflater: NavInflater, feature: Feature): NavGraph? {
    return feature.onCreateNavGraph(navInflater)?.also { addDestination(it) }
}
