package com.pritario.feature.device_security

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import app.core.feature.security.risk.Risk
import app.core.feature.security.risk.RiskRepository
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureMetadata
import com.pritario.appsdk.FeatureStatus
import com.pritario.feature.device_security.internal.DeviceSecurityReportCard
import com.pritario.feature.device_security.internal.PurgeOldDetections
import com.reliancejio.mobilesecurity.R
import kotlinx.coroutines.launch

/**
 * Device security (feature id device_security, one of the security dashboard's features): its
 * screen and the risk repository that scans the device with the dendrite device checks.
 */
class DeviceSecurityFeature(context: Context, featureMetadata: FeatureMetadata) :
    Feature(context, featureMetadata) {

    override val entitlement: LiveData<FeatureStatus.Entitlement> by FeatureStatus.EntitlementDelegate()

    val riskRepository = RiskRepository(context)

    private val deviceSecurityReportCard: DeviceSecurityReportCard by lazy { DeviceSecurityReportCard(this) }

    /**
     * The report card's device security card: its tables, its spec, the purge of old detections,
     * and each scan's risks.
     */
    override fun onCreate() {
        super.onCreate()
        deviceSecurityReportCard.createStorage()
        deviceSecurityReportCard.reportCard.registerCardSpec(featureId, deviceSecurityReportCard::generateCardSpec)
        deviceSecurityReportCard.database.addOnDataPurgeListener(this, PurgeOldDetections(deviceSecurityReportCard))
        riskRepository.addObserver(object : RiskRepository.Observer {
            override fun onRisksLoaded(risks: List<Risk>) {
                lifecycleScope.launch { deviceSecurityReportCard.reportRisks(risks) }
            }
        })
    }

    override fun onCreateNavGraph(navInflater: NavInflater): NavGraph? {
        return navInflater.inflate(R.navigation.nav_graph_device_security)
    }
}
