/*
 * Builds one security feature out of other app features, which are looked up by id in the App's
 * feature list. Its entitlement, setup and alert level come from delegates that receive the
 * "status-affecting" features, and its nav graph nests the nav graphs of both feature groups.
 * onCreate watches the app_security entitlement to publish or clear a threat-scan shortcut through
 * a LiveData. It also schedules two telemetry workers, guarded by a shared-preferences flag.
 * onClearData and onDestroy reset the shortcut LiveData to null.
 */
package com.pritario.feature.security

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import androidx.annotation.IdRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import com.pritario.appsdk.App
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureStatus
import com.pritario.appsdk.FeatureStatus.AlertLevel
import com.pritario.appsdk.FeatureStatus.AlertLevelDelegate
import com.pritario.appsdk.FeatureStatus.EntitlementDelegate
import com.pritario.appsdk.FeatureStatus.Setup
import com.pritario.appsdk.FeatureStatus.SetupDelegate
import com.reliancejio.mobilesecurity.R
import com.pritario.appsdk.FeatureMetadata

/**
 * Needed because _shortcuts is typed with a non-null ShortcutInfo, yet null is assigned to it in
 * onCreate, onClearData and onDestroy.
 */
@SuppressLint("NullSafeMutableLiveData")
class SecurityFeature(context: Context, metadata: FeatureMetadata) : Feature(context, metadata) {
    /**
     * Maps a featureId to the id of the destination added for that feature's nav graph; it stays
     * empty until onCreateNavGraph runs.
     */
    private val _statusAffectingFeatureNavGraphMap = mutableMapOf<String, Int>()

    /**
     * Returns the same map typed as read-only, so readers see later writes made by
     * onCreateNavGraph.
     */
    val statusAffectingFeatureNavGraphMap: Map<String, Int> get() = _statusAffectingFeatureNavGraphMap

    /**
     * Receives a provider lambda rather than a list, and each call of the lambda rebuilds
     * statusAffectingFeatures from the App's current features.
     */
    private val entitlementDelegate = EntitlementDelegate { statusAffectingFeatures }

    override val entitlement by entitlementDelegate

    private val setupDelegate = SetupDelegate { statusAffectingFeatures }

    override val setup by setupDelegate

    /**
     * Uses the inner SecurityAlertLevel so that the combined level carries this feature's own
     * label strings and tags.
     */
    private val alertLevelDelegate = SecurityAlertLevel { statusAffectingFeatures }

    override val alertLevel by alertLevelDelegate

    /**
     * Exposes the "Threat Scan" shortcut, which [onCreate] sets or clears according to the
     * entitlement of the app_security feature.
     */
    override val shortcut: LiveData<ShortcutInfo>? get() = _shortcuts

    override fun onCreate() {
        super.onCreate()

        (context.applicationContext as App).features.find {
            // Only the first feature with id app_security is observed. If there is none, or its
            // entitlement is null, no observer is registered and the shortcut LiveData never gets
            // a value. The feature itself is the lifecycle owner.
            it.featureId == "app_security"
        }?.entitlement?.observe(this, Observer {
            if (it == FeatureStatus.Entitlement.ENABLED) {
                // ShortcutInfo needs API 25 (N_MR1). Below that the observer returns without
                // touching the LiveData, so an ENABLED entitlement publishes nothing.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return@Observer
                // The rank comes from the "shortcut-threat-scan" config value and falls back to 10
                // when the key is absent.
                _shortcuts.value = (context.applicationContext as App).createShortcutBuilder("threat_scan")
                    .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_scan))
                    .setShortLabel(
                        context.getString(
                            R.string.action_scan
                        )
                    )
                    .setRank((context.applicationContext as App).configValues.getOrDefault(
                        "shortcut-threat-scan", 10
                    ) as Int)
                    .setIntent(
                        Intent(Intent.ACTION_VIEW, Uri.parse("scheme://")).apply {
                            putExtra("start_action", "threat_scan")
                        }
                    )
                    .build()
            } else {
                // Any entitlement other than ENABLED, null included, publishes null so observers
                // drop the shortcut.
                _shortcuts.value = null
            }
        })

        val workScheduler = WorkScheduler(context)
        // The flag is written only after both workers are scheduled. If shouldSendTelemetry
        // returns false, the flag stays false and the check runs again on the next onCreate. Once
        // the flag is true, scheduling is skipped until that preference is cleared.
        if (!workScheduler.context.getSharedPreferences("security_feature_preference", Context.MODE_PRIVATE).
            getBoolean("accessibility_service_disable_telemetry_sent_after_x_minutes", false)) {
            if (TelemetryChecker().shouldSendTelemetry(workScheduler.context)) {
                // The two workers get distinct names, one scheduled with 5 and one with 60.
                workScheduler.schedule(5, "Five_Minute_Worker")
                workScheduler.schedule(60, "Sixty_Minute_Worker")
                workScheduler.context.getSharedPreferences("security_feature_preference", Context.MODE_PRIVATE).edit()
                    .putBoolean("accessibility_service_disable_telemetry_sent_after_x_minutes", true).apply()
            }
        }
    }

    /**
     * Includes the navgraphs of [statusAffectingFeatures] and [notStatusAffectingFeatures] into
     * this navgraph, and records the destination id added for each of [statusAffectingFeatures]
     * in [SecurityFeature.statusAffectingFeatureNavGraphMap].
     */
    override fun onCreateNavGraph(navInflater: NavInflater): NavGraph? {
        // Only destinations of status-affecting features are recorded, and a null result from
        // addFeatureNavGraph leaves no entry. Calling this again overwrites entries by featureId,
        // but entries whose feature is now missing are kept.
        return navInflater.inflate(R.navigation.nav_graph_security_feature).apply {
            statusAffectingFeatures.forEach {
                val destination = addFeatureNavGraph(navInflater, it)
                if (destination != null) {
                    _statusAffectingFeatureNavGraphMap[it.featureId] = destination.id
                }
            }
            notStatusAffectingFeatures.forEach {
                (addFeatureNavGraph(navInflater, it))
            }
        }
    }

    /**
     * This function will return a list of features that affects [alertLevel] in [SecurityFeature]
     * It retrieves the feature object from the list [statusAffectingFeaturesList],
     * by locating the object using it's featureId.
     * All found features are then added to the result list to be returned.
     * Returns: List<Feature>
     */
    val statusAffectingFeatures
        get() = mutableListOf<Feature>().apply {
        // Results follow the order of statusAffectingFeaturesList, and each id adds at most one
        // feature. Each read builds a new list, so the delegates, setupIconList and
        // onCreateNavGraph each do their own lookup.
        statusAffectingFeaturesList.forEach { featureId ->
            (context.applicationContext as App).features.find { it.featureId == featureId }?.let {
                add(it)
            }
        }
    }

    /**
     * This function will return a list of features that doest not affect [alertLevel] in [SecurityFeature].
     * It retrieves the feature object from the list [notStatusAffectingFeaturesList],
     * by locating the object using it's featureId.
     * All found features are then added to the result list to be returned.
     * Returns: MutableList<Feature>
     */
    val notStatusAffectingFeatures
        get() = mutableListOf<Feature>().apply {
            // notStatusAffectingFeaturesList holds one id, so this currently yields zero or one
            // feature.
            notStatusAffectingFeaturesList.forEach { featureId ->
                (context.applicationContext as App).features.find { it.featureId == featureId }?.let {
                    add(it)
                }
            }
        }

    /**
     * Pairs each status-affecting feature's icon with its current Setup value. A feature is
     * skipped when its setup LiveData is null or has no value yet, so the list can be shorter than
     * statusAffectingFeatures. It is a snapshot taken on each read.
     */
    val setupIconList
        get() = mutableListOf<Pair<Int, Setup>>().apply {
            statusAffectingFeatures.forEach { it ->
                it.setup?.value?.let { setup ->
                    this.add(Pair(it.icon, setup))
                }
            }
        }




    /**
     * Declared inner so the label lambdas can reach the feature's context.
     */
    inner class SecurityAlertLevel(featureListProvider: () -> List<Feature>) :
        AlertLevelDelegate(featureListProvider) {

        override fun computeAlertLevel(alertLevelList: Collection<AlertLevel>): AlertLevel {
            // The base class decides the level, and this override keeps only its subtype while
            // replacing the label and tag. For example, a MEDIUM result becomes MEDIUM labelled
            // security_alert_status_medium and tagged "#AlertLevelMedium". Any subtype not matched
            // here becomes NONE. Strings are resolved when a label lambda is invoked, not here.
            return super.computeAlertLevel(alertLevelList).let {level ->
                when (level) {
                    is AlertLevel.HIGH -> AlertLevel.HIGH(
                        { context.getString(R.string.security_alert_status_high) },
                        "#AlertLevelHigh"
                    )
                    is AlertLevel.MEDIUM -> AlertLevel.MEDIUM(
                        { context.getString(R.string.security_alert_status_medium) },
                        "#AlertLevelMedium"
                    )

                    is AlertLevel.LOW -> AlertLevel.LOW(
                        { context.getString(R.string.security_alert_status_low) },
                        "#AlertLevelLow"
                    )
                    is AlertLevel.NEUTRAL -> AlertLevel.NEUTRAL(
                        { context.getString(R.string.security_alert_status_neutral) },
                        "#AlertLevelNeutral"
                    )
                    else -> AlertLevel.NONE(
                        { context.getString(R.string.security_alert_status_none) },
                        "#AlertLevelNone"
                    )
                }
            }
        }
    }

    /**
     * Created without a value, so observers get nothing until onCreate's observer or a reset
     * assigns one.
     */
    private val _shortcuts = MutableLiveData<ShortcutInfo>()

    /**
     * Clears the cached [ShortcutInfo] together with the feature's data.
     */
    override fun onClearData() {
        super.onClearData()
        // LiveData.setValue must be called on the main thread, which also applies to onDestroy.
        _shortcuts.value = null
    }

    /**
     * Removes the shortcut when the feature is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        _shortcuts.value = null
    }

    companion object {
        /**
         * This order sets the order of statusAffectingFeatures, setupIconList and the nav graph
         * nesting.
         */
        val statusAffectingFeaturesList: List<String> = listOf(
            "app_security",
            "internet_security",
            "wifi_security",
            "device_security",
            "message_filter"
        )
        val notStatusAffectingFeaturesList: Set<String> = setOf(
            "device_cleaner"
        )
    }

}
