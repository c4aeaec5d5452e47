/*
 * Click action for the popup's renew button: it sets an analytics event, then uses the fragment's
 * NavController to navigate to renewal with RenewalMethod.RENEW.
 */
package com.pritario.feature.licensing.prompt

import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.pritario.feature.licensing.FragmentStateHelper
import com.pritario.feature.licensing.RenewalMethod
import com.pritario.analytics.Analytics

object RenewalRenewNowAction : (DialogFragment) -> Unit {

    override fun invoke(fragment: DialogFragment) {
        Analytics()
        Analytics.AnalyticsBuilder().setEvent("expiring dialog:renew now")
        // findNavController throws IllegalStateException if the fragment is not hosted in a
        // navigation graph.
        val navController = fragment.findNavController()
        FragmentStateHelper.navigateToRenewal(navController, RenewalMethod.RENEW)
    }
}
