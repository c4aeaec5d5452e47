/*
 * Click action for the popup's apply-subscription button: it sets an analytics event, then uses
 * the fragment's NavController to navigate to renewal with RenewalMethod.RESTORE.
 */
package com.pritario.feature.licensing.prompt

import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.pritario.feature.licensing.FragmentStateHelper
import com.pritario.feature.licensing.RenewalMethod
import com.pritario.analytics.Analytics

object RestoreApplySubscriptionAction : (DialogFragment) -> Unit {

    override fun invoke(fragment: DialogFragment) {
        Analytics()
        Analytics.AnalyticsBuilder().setEvent("expiring dialog:apply_subscription now")
        val navController = fragment.findNavController()
        FragmentStateHelper.navigateToRenewal(navController, RenewalMethod.RESTORE)
    }
}
