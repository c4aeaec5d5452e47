package lib.app.paywall.core

import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavGraph

/**
 * Written from its callers: the paywall's navigation graph, which the licensing feature
 * inflates and hands to its [Paywall], with the navigator that moves within it.
 */
class PaywallNavGraph(val navigator: PaywallNavigator) {
    lateinit var graph: NavGraph
}

/** The destination the paywall asks to show next (a destination id of its graph). */
class PaywallNavigator {
    val destination = MutableLiveData<Int>()
}
