package com.pritario.feature.licensing

import android.net.Uri
import androidx.navigation.NavController

/**
 * Written from its callers: the licensing prompt's route to the paywall's expiring
 * screen, by its link in the paywall's graph (`scheme://license/expiring/{action}`), which the
 * main screen's graph finds inside the licensing feature's graph.
 */
object FragmentStateHelper {
    fun navigateToRenewal(navController: NavController, renewalMethod: RenewalMethod) {
        navController.navigate(Uri.parse("scheme://license/expiring/" + renewalMethod.value))
    }
}
