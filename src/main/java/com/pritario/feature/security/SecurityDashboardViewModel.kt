/*
 * Holds the security dashboard's UI state as LiveData. A local broadcast receiver, registered in
 * init and removed in onCleared, turns threat-scanner state changes into scan status, progress,
 * app-name and last-scan-time values. A per-feature FeatureState map is filled lazily from the
 * app's security feature. Each time feature readiness emits, a new MediatorLiveData is built that
 * republishes copied snapshots of that map. The companion functions give RefreshFeatureSnapshots
 * and the source observers access to the private map, and snapshot building always goes through
 * them.
 */
package com.pritario.feature.security

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import android.support.v4.content.LocalBroadcastManager
import app.core.common.dashboard.AlertLevelSourceObserver
import app.core.common.dashboard.AnimationSourceObserver
import app.core.common.dashboard.EntitlementSourceObserver
import com.lanretro.feature.threatscanner.ScanConfigBuilder
import app.support.util.helpers.FragmentStateHelper
import com.pritario.appsdk.App
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureState
import com.pritario.appsdk.FeatureStatus
import com.lanretro.feature.threatscanner.ThreatConstants
import com.lanretro.feature.threatscanner.ThreatScanner
import com.reliancejio.mobilesecurity.R
import org.apache.commons.io.FilenameUtils

class SecurityDashboardViewModel(application: Application) : AndroidViewModel(application) {

    private val scannerStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Intents without the info bundle are ignored, and so are intents whose action does
            // not match.
            intent?.getBundleExtra("threatScanner.intent.extra.info")?.let {
                if ("threatScanner.intent.action.threat_scanner_state_changed" == intent.action) {
                    if (it.containsKey("threatScanner.intent.extra.state")) {
                        // This first takes the scanner's own state. The cases below may then
                        // overwrite it: for state 1 it is set again to SCANNING, and for state 2
                        // to SCAN_FINISHED.
                        scanStatus.value = FragmentStateHelper.toScanStatus(ThreatScanner.getInstance().scanState)
                        // Any state value other than 1 to 4 leaves only the update made on the
                        // line above.
                        when (it.getInt("threatScanner.intent.extra.state")) {
                            // scan started
                            1 -> {
                                scanStatus.value = ScanStatus.SCANNING
                                scanProgress.value = 0
                                scannedAppName.value = getApplication<Application>().getString(R.string.scan_initializing_desc)
                            }
                            // scan finished
                            2 -> {
                                lastScanTime.value = ThreatScanner.getInstance().getLastScanTime()
                                scanStatus.value = ScanStatus.SCAN_FINISHED
                            }
                            // progress update
                            3 -> {
                                if (it.containsKey("threatScanner.intent.extra.progress")) {
                                    scanProgress.value = it.getInt("threatScanner.intent.extra.progress")
                                }
                            }
                            // app currently being scanned
                            4 -> {
                                if (it.containsKey("threatScanner.intent.extra.scanned.app.name")) {
                                    // getName keeps only the part after the last path separator,
                                    // so "/data/app/x.apk" is shown as "x.apk".
                                    scannedAppName.value = FilenameUtils.getName(it.getString("threatScanner.intent.extra.scanned.app.name"))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    val scanAnimationStatus = MutableLiveData<ScanAnimationStatus>().apply { value = ScanAnimationStatus.FINISHED }
    val scanStatus = MutableLiveData<ScanStatus>().apply {
        value = FragmentStateHelper.toScanStatus(ThreatScanner.getInstance().scanState)
    }
    val scanProgress = MutableLiveData<Int>().apply { value = 0 }
    /**
     * The name starts empty unless a scan is already running when the view model is created.
     */
    val scannedAppName = MutableLiveData<String>().apply {
        value = if (ThreatScanner.getInstance().scanState == ThreatConstants.ThreatScannerState.SCANNING) {
            application.getString(R.string.scan_initializing_desc)
        } else {
            ""
        }
    }
    val lastScanTime = MutableLiveData<Long>().apply { value = ThreatScanner.getInstance().getLastScanTime() }
    /**
     * There is no initial value, so observers read null until the first refresh pass sets it.
     */
    val refreshStatus = MutableLiveData<RefreshAnimationStatus>()

    /** The last scan time, under the name the dashboard screen observes it by. */
    val scanStatusReceiver: LiveData<Long> get() = lastScanTime

    /** The security feature's alert level; one instance, which the dashboard screen re-observes. */
    @get:JvmName("securityAlertLevelOfScreen")
    val securityAlertLevel: LiveData<FeatureStatus.AlertLevel> by lazy { getSecurityAlertLevel() }

    /**
     * The map is built on first access, which can come from featureSnapshotList, getFeatureMap or
     * a companion helper. Features obtained later are added by getOrCreateFeatureState.
     */
    private val featureMap: HashMap<Feature, FeatureState> by lazy {
        HashMap<Feature, FeatureState>().apply {
            for (f in getFeatures()) {
                getOrCreateFeatureState(this@SecurityDashboardViewModel, this, f).apply {
                    entitlement = f.entitlement.value ?: FeatureStatus.Entitlement.HIDDEN
                    alertLevel = f.alertLevel?.value ?: FeatureStatus.AlertLevel.NONE()
                }
            }
        }
    }
    /**
     * Every emission from the readiness source builds a fresh mediator with its own sources.
     * switchMap stops observing the previous one.
     */
    val featureSnapshotList: LiveData<List<FeatureState>> by lazy {
        Transformations.switchMap(getFeaturesReady()) {
            // The first access fills the lazy map; features added since then get a state here,
            // and stored states are kept.
            for (f in getFeatures()) getOrCreateFeatureState(this@SecurityDashboardViewModel, featureMap, f)
            MediatorLiveData<List<FeatureState>>().apply {
                value = buildFeatureSnapshots(this@SecurityDashboardViewModel)
                // The animation status, each feature's entitlement and each non-null alert level
                // all feed this mediator through the shared observer classes.
                addSource(scanAnimationStatus, AnimationSourceObserver(this, this@SecurityDashboardViewModel))
                for (f in getFeatures()) {
                    addSource(f.entitlement, EntitlementSourceObserver(f, this, this@SecurityDashboardViewModel))
                    f.alertLevel?.let { addSource(it, AlertLevelSourceObserver(f, this, this@SecurityDashboardViewModel)) }
                }
            }
        }
    }

    /**
     * The receiver is registered only for the state-changed action, which matches the action
     * checked in onReceive.
     */
    init {
        val filter = IntentFilter()
        filter.addAction("threatScanner.intent.action.threat_scanner_state_changed")
        LocalBroadcastManager.getInstance(application.applicationContext)
            .registerReceiver(scannerStateReceiver, filter)
    }

    /**
     * Each call returns a new switchMap. When no SecurityFeature is found, the result is an empty
     * MutableLiveData that never emits.
     */
    fun getSecurityAlertLevel(): LiveData<FeatureStatus.AlertLevel> {
        return Transformations.switchMap(getFeaturesReady()) {
            val securityFeature = ((getApplication() as App).features.firstOrNull { it.featureId == "security" } as? SecurityFeature)
            securityFeature?.alertLevel ?: MutableLiveData<FeatureStatus.AlertLevel>()
        }
    }

    /**
     * A new mediator is created on every call, fed by both the feature list and the feature status
     * sources of the App.
     */
    fun getFeaturesReady(): LiveData<Boolean> {
        return MediatorLiveData<Boolean>().apply {
            addSource((getApplication<Application>().applicationContext as App).featuresLiveData, LoadedFlagObserverA(this))
            addSource((getApplication<Application>().applicationContext as App).featureStatusesLiveData, LoadedFlagObserverB(this))
        }
    }

    /**
     * The result is empty when there is no feature with the id "security", when that feature is
     * not a SecurityFeature, or when its statusAffectingFeatures is null.
     */
    fun getFeatures(): List<Feature> {
        return (getApplication<Application>().applicationContext as App).features.
            firstOrNull {
                it.featureId == "security"
            }?.let {
                if (it is SecurityFeature) {
                    it.statusAffectingFeatures ?: emptyList()
                } else {
                    emptyList()
                }
            } ?: emptyList()
    }

    /**
     * Repeated equal values are dropped. For example, state 1 first sets SCANNING from the scanner
     * and then sets it again, and observers see it only once.
     */
    fun getScanStatus(): LiveData<ScanStatus> {
        return Transformations.distinctUntilChanged(scanStatus)
    }

    /**
     * Only the scan is started here. Progress and completion reach this view model later through
     * scannerStateReceiver.
     */
    fun startScan() {
        val configBuilder = ScanConfigBuilder()
        configBuilder.withQuickScan(true)
        configBuilder.withChecksum(getApplication<Application>().getString(R.string.log_malware_scan_was_run_by_user))
        val config = configBuilder.build()

        ThreatScanner.getInstance().startScan(config)
    }

    /**
     * Unregistering here keeps the broadcast manager from holding this receiver after the view
     * model is cleared.
     */
    override fun onCleared() {
        LocalBroadcastManager.getInstance(getApplication<Application>().applicationContext)
            .unregisterReceiver(scannerStateReceiver)
        super.onCleared()
    }

    companion object {
        fun getFeatureMap(model: SecurityDashboardViewModel) = model.featureMap

        /**
         * An existing state is returned unchanged. A missing one is created with refreshing false,
         * using HIDDEN and NONE when the feature's LiveData has no value, and it is stored in the
         * map before being returned.
         */
        fun getOrCreateFeatureState(model: SecurityDashboardViewModel, map: HashMap<Feature, FeatureState>, f: Feature) =
            if (map.containsKey(f)) map[f]!!
            else FeatureState(
                f.featureId, f.title, f.icon,
                f.entitlement.value ?: FeatureStatus.Entitlement.HIDDEN,
                f.alertLevel?.value ?: FeatureStatus.AlertLevel.NONE(),
                false
            ).also { map[f] = it }

        /**
         * Snapshots follow the order of getFeatures. Features with no stored state or with HIDDEN
         * entitlement are skipped. Each entry is a copy(), so later changes to the map's states do
         * not alter lists that were already published.
         */
        fun buildFeatureSnapshots(m: SecurityDashboardViewModel) =
            mutableListOf<FeatureState>().apply {
                for (f in m.getFeatures()) {
                    m.featureMap[f]?.let {
                        if (it.entitlement != FeatureStatus.Entitlement.HIDDEN) add(it.copy())
                    }
                }
            }
    }
}
