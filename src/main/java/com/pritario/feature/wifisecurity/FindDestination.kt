package com.pritario.feature.wifisecurity

import android.net.Uri
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

/**
 * The destination of [graph] (searched through its nested graphs, in their order) that has a deep
 * link matching [uri], or null when none has. Written from its caller, VPNTileFragment, which
 * opens the VPN screen by its deep link.
 */
internal fun findDestination(graph: NavGraph, uri: Uri): NavDestination? {
    for (destination in graph) {
        if (destination.hasDeepLink(uri)) {
            return destination
        }
        if (destination is NavGraph) {
            findDestination(destination, uri)?.let { return it }
        }
    }
    return null
}
