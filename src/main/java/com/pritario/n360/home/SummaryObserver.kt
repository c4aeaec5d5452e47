package com.pritario.n360.home

import androidx.lifecycle.Observer
import com.pritario.appsdk.FeatureStatus
import com.lanretro.symlog.Logger

/**
 * An observer for the entitlement summary (feature id to entitlement) shown by the dashboard.
 */
internal class SummaryObserver(
    private val fragment: ProgressCardDashboardFragment
) : Observer<Map<String, FeatureStatus.Entitlement>> {

    override fun onChanged(summary: Map<String, FeatureStatus.Entitlement>) {
        Logger.d(TAG, "${fragment.javaClass.simpleName} summary: $summary")
    }

    companion object {
        private const val TAG = "SummaryObserver"
    }
}
