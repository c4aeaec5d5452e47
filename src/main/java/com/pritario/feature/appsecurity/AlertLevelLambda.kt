/*
 * Builds the app-security dashboard alert level as a new LiveData, already holding its value, on
 * each invocation. A nonzero threat count from the scanner proxy yields HIGH. With no threats, or
 * no proxy, the risk checks and the setup check decide the level.
 */
package com.pritario.feature.appsecurity

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.pritario.appsdk.FeatureStatus
import com.reliancejio.mobilesecurity.R
import app.core.security.antimalware.RiskLevelChecker
import shared.app.feature.appsecurity.PackageUtils

class AlertLevelLambda(private val feature: AppSecurityFeature, private val context: Context) : () -> MutableLiveData<FeatureStatus.AlertLevel> {
    override fun invoke(): MutableLiveData<FeatureStatus.AlertLevel> {
        return MutableLiveData<FeatureStatus.AlertLevel>().also { liveAlertLevel ->
            liveAlertLevel.value = when (feature.threatScannerProxy?.getThreatCount() ?: 0) {
                // The branches are checked in order. A device with both high and medium risk
                // reports HIGH, and setup-required shows only when neither risk check matches.
                0 -> when {
                    RiskLevelChecker.hasHighRisk(context) -> FeatureStatus.AlertLevel.HIGH { context.getString(R.string.appsecurity_main_dashboard_high_risk) }
                    RiskLevelChecker.hasMediumRisk(context) -> FeatureStatus.AlertLevel.MEDIUM { context.getString(R.string.appsecurity_main_dashboard_medium_risk) }
                    PackageUtils.isSetupRequired(context) -> FeatureStatus.AlertLevel.MEDIUM { context.getString(R.string.appsecurity_main_dashboard_gp_setup_required) }
                    else -> FeatureStatus.AlertLevel.NONE { context.getString(R.string.no_malware_alert_desc) }
                }
                else -> {FeatureStatus.AlertLevel.HIGH { context.getString(R.string.malware_detected_alert_desc) }}
            }
        }
    }
}
