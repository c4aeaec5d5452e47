package com.pritario.feature.device_security

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import app.core.feature.security.risk.RiskRepository
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureMetadata
import com.pritario.appsdk.FeatureStatus
import com.reliancejio.mobilesecurity.R

/**
 * Device security (feature id device_security, one of the security dashboard's features): its
 * screen and the risk repository that scans the device with the dendrite device checks.
 */
class DeviceSecurityFeature(context: Context, featureMetadata: FeatureMetadata) :
    Feature(context, featureMetadata) {

    override val entitlement: LiveData<FeatureStatus.Entitlement> by FeatureStatus.EntitlementDelegate()

    val riskRepository = RiskRepository(context)

    override fun onCreateNavGraph(navInflater: NavInflater): NavGraph? {
        return navInflater.inflate(R.navigation.nav_graph_device_security)
    }
}
