/*
 * Runs the live-update feature: a launcher shortcut, scheduling of the background update worker,
 * and cleanup of its state. The shortcut is derived from the App startup state and exists only
 * once startup reaches READY. onCreate initializes the threat scanner, then waits for READY. At
 * that point it uses LuPreferences to decide whether LuWorker must be scheduled, and starts
 * passing the status of the "lu-worker" unique work to a LuWorkInfoObserver. onClearData wipes
 * those preferences and onDestroy cancels the same unique work.
 */
package com.pritario.feature.sefliveupdate

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.work.WorkManager
import com.pritario.appsdk.App
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureStatus
import com.pritario.feature.sefliveupdate.internal.LuWorker
import com.lanretro.feature.threatscanner.ThreatScanner
import com.reliancejio.mobilesecurity.R
import com.pritario.appsdk.FeatureMetadata
import com.pritario.feature.sefliveupdate.internal.LuPreferences
import com.pritario.feature.sefliveupdate.internal.LuWorkInfoObserver
import com.pritario.analytics.AnalyticsTracker
import com.lanretro.symlog.Logger
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import kotlin.math.abs

class SefLiveUpdateFeature(context: Context, featureMetadata: FeatureMetadata) :
    Feature(context, featureMetadata) {
    override val entitlement: LiveData<FeatureStatus.Entitlement> by FeatureStatus.EntitlementDelegate()

    override val shortcut: LiveData<ShortcutInfo>? get() {
        // Dynamic ShortcutInfo needs API 25 (N_MR1); on older releases no shortcut LiveData is
        // offered at all.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // Each read of this property builds a new mapped LiveData, which recomputes whenever
            // the startup state changes.
            Transformations.map<App.StartupState, ShortcutInfo>((context.applicationContext as App).startupState) { appState ->
                if (appState === App.StartupState.READY) {
                    Logger.log(TAG, "SEF LU setting up shortcut")
                    return@map (context.applicationContext as App).createShortcutBuilder(featureId)
                        .setIcon(
                            Icon.createWithResource(
                                context,
                                R.drawable.sef_ic_shortcut
                            )
                        )
                        .setShortLabel(context.getString(R.string.sef_liveupdate))
                        .setRank(((context.applicationContext as App).configValues
                            .getOrDefault("shortcut-live-update", 10) as Number).toInt())
                        .setIntent(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("${(context.applicationContext as App).deepLinkScheme}://features/sef_live_update/main")
                            )
                        )
                        .build()
                }
                // Every state other than READY emits null, so observers must accept a null
                // shortcut.
                return@map null
            }
        } else {
            null
        }
    }

    override fun onCreate() {
        super.onCreate()
        ThreatScanner.getInstance().initialize(context)
        (context.applicationContext as App).startupState.observe(this,
            object : Observer<App.StartupState> {
                override fun onChanged(state: App.StartupState?) {
                    if (state === App.StartupState.READY) {
                        val luPreferences = LuPreferences(context)
                        // A missing flag reads as false, so the first READY after install, or
                        // after onClearData wiped the preferences, takes the first-time branch.
                        if (!luPreferences.preferences.getBoolean("isSetup", false)) {
                            // First time running LU.  Set it up for auto updating.
                            luPreferences.preferences.edit().putBoolean("isSetup", true).apply()
                            LuWorker.schedule(context, false, 86400000L)
                        } else {
                            // upper range -> minTimeDiff*1.5 = 86400000L*1.5 = 24h*1.5 = 36h = 129600000L
                            if (abs(luPreferences.preferences.getLong("nextAutoUpdateTimestamp", 0L) - System.currentTimeMillis()) >= 129600000L) {
                                // The next run aims at 24 h after the last update but never comes
                                // sooner than one minute. A last update 20 h ago gives 86400000 -
                                // 72000000 = 14400000 ms (4 h), while one 30 h ago gives a
                                // negative value that is raised to 60000 ms.
                                val minuteWorkerTime = Math.max(
                                    60000L,
                                    86400000L - abs(System.currentTimeMillis() - luPreferences.getLastUpdateTime())
                                )
                                LuWorker.schedule(context, false, minuteWorkerTime)
                            }
                        }

                        // Observation is bound to this feature's lifecycle and uses the same
                        // "lu-worker" name that onDestroy cancels.
                        WorkManager.getInstance(context).getWorkInfosForUniqueWorkLiveData("lu-worker")
                            .observe(this@SefLiveUpdateFeature, LuWorkInfoObserver(this@SefLiveUpdateFeature, luPreferences))
                    }
                }
            })
    }

    companion object {
        const val TAG = "SefLiveUpdateFeature"
    }

    override fun onCreateNavGraph(navInflater: NavInflater): NavGraph =
        navInflater.inflate(R.navigation.sef_nav_graph)

    override fun onClearData() {
        super.onClearData()
        // Clear the stored live update preferences.
        LuPreferences(context).preferences.edit().clear().apply()
        AnalyticsTracker.getInstance().log("SefLiveUpdateFeature:onClearData called")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the unique work stops any pending scheduled update runs once the feature is
        // destroyed.
        WorkManager.getInstance(context).cancelUniqueWork("lu-worker")
        AnalyticsTracker.getInstance().log("LuWorker:cancel called")
        AnalyticsTracker.getInstance().log("SefLiveUpdateFeature:onDestroy called")
    }
}
