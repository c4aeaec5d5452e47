/*
 * Dialog action that builds an "expiring dialog:dismiss" analytics event, then dismisses the given
 * dialog fragment.
 */
package com.pritario.feature.licensing.prompt

import androidx.fragment.app.DialogFragment
import com.pritario.analytics.Analytics

object RenewalCloseAction : (DialogFragment) -> Unit {

    override fun invoke(fragment: DialogFragment) {
        Analytics()
        Analytics.AnalyticsBuilder().setEvent("expiring dialog:dismiss")
        fragment.dismiss()
    }
}
