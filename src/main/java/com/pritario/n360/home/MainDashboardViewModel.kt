/*
 * Holds the dashboard's observable state: the scan, refresh, popup and badge values, plus a
 * per-feature state map that is built lazily from the features AppFeatures returns. featureMap is
 * filled once from loadFeatures, and featureState adds any entry that is missing. buildSnapshots
 * orders a feature set by AppFeatures.instance.featureIds and returns copy() of each mapped state.
 * Each time the feature set changes, featureSnapshotList switches to a new MediatorLiveData. That
 * mediator is seeded with snapshots and gets observers for scan status and for each feature's
 * entitlement, alert level and setup.
 */
package com.pritario.n360.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.pritario.appsdk.App
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureStatus
import com.pritario.feature.security.RefreshAnimationStatus
import com.pritario.feature.security.ScanAnimationStatus
import com.lanretro.nlt.License
import com.pritario.appsdk.FeatureState
import com.pritario.n360.AppFeatures
import com.lanretro.symlog.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainDashboardViewModel(app: Application) : AndroidViewModel(app) {
    val scanStatus = MutableLiveData(ScanAnimationStatus.FINISHED)
    val summary = AppFeatures.instance.getSummary(app)
    val license: LiveData<License?> = AppFeatures.instance.getLicense(getApplication())
    var allowPopupState = MutableLiveData<Boolean>().apply { value = true }
    val refreshStatus = MutableLiveData<RefreshAnimationStatus>()
    val badgeCount = MutableLiveData<Int>().apply { value = 0 }
    val popupVisible = MutableLiveData(false)

    var popupAllowed: Boolean = false

    /** Whether a threat scan asked for by the launch intent has been started. */
    var hasStartedThreatScan: Boolean = false

    /** True once the app's startup is READY. */
    val isReady: LiveData<Boolean> =
        Transformations.map(AppFeatures.instance.startupState(app)) { it == App.StartupState.READY }

    /** The number of scans now running in the features. */
    val activeScanCount = MutableLiveData(0)

    /** True while the dashboard replaces the scanning screen. */
    val scanTransition = MutableLiveData(false)

    private var scanTransitionJob: Job? = null

    /**
     * Sets [scanTransition] to [running]; a running transition ends after [durationMillis].
     */
    fun setScanTransition(running: Boolean, durationMillis: Long) {
        // Cancelling first stops an earlier transition's delayed reset from clearing a newer one,
        // and a call with running false also stops the timer.
        scanTransitionJob?.cancel()
        scanTransition.value = running
        if (running) {
            // For example, calling (true, 800) and then (true, 800) again 300 ms later ends the
            // transition 800 ms after the second call.
            scanTransitionJob = viewModelScope.launch {
                delay(durationMillis)
                scanTransition.value = false
            }
        }
    }

    /**
     * Each call launches its own coroutine and none is cancelled, so the call whose delay ends
     * last wins: allowPopup(true, 1000) followed by allowPopup(false, 0) leaves popupVisible true.
     */
    fun allowPopup(allow: Boolean, delayMillis: Long) {
        viewModelScope.launch {
            delay(delayMillis)
            Logger.log(TAG, "Allow popup: $allow")
            popupVisible.value = allow
        }
    }

    // Picks the most severe alert level among the features that are not hidden.
    fun resolveAlertLevel(): FeatureStatus.AlertLevel {
        val alertLevels = featureMap.values.filter { it.entitlement != FeatureStatus.Entitlement.HIDDEN }.map { it.alertLevel }
        // Matches by type with is, so the order is HIGH, MEDIUM, LOW, NONE, NEUTRAL whatever data
        // a level carries. With no visible feature, the result is a new NONE().
        return alertLevels.firstOrNull { it is FeatureStatus.AlertLevel.HIGH } ?: alertLevels.firstOrNull { it is FeatureStatus.AlertLevel.MEDIUM }
        ?: alertLevels.firstOrNull { it is FeatureStatus.AlertLevel.LOW } ?: alertLevels.firstOrNull { it is FeatureStatus.AlertLevel.NONE }
        ?: alertLevels.firstOrNull { it is FeatureStatus.AlertLevel.NEUTRAL }
        ?: FeatureStatus.AlertLevel.NONE()
    }

    /**
     * Values are read once through .value when first accessed, so later LiveData changes reach an
     * entry only if other code updates it. Missing values default to HIDDEN, NONE() and DONE, and
     * getOrPut merges features that are equal as map keys.
     */
    val featureMap: HashMap<Feature, FeatureState> by lazy {
        HashMap<Feature, FeatureState>().apply {
            loadFeatures().forEach { feature ->
                getOrPut(feature) { FeatureState(feature.featureId, feature.title, feature.icon) }
                    .apply {
                        entitlement =
                            feature.entitlement.value ?: FeatureStatus.Entitlement.HIDDEN
                        alertLevel =
                            feature.alertLevel?.value ?: FeatureStatus.AlertLevel.NONE()
                        iconSetup = listOf(feature.icon to (feature.setup?.value ?: FeatureStatus.Setup.DONE))
                        entryPoints = feature.entryPoints
                    }
            }
        }
    }

    /** The dashboard state of [feature]; a new one holds the feature's id, title and icon. */
    fun featureState(feature: Feature): FeatureState =
        featureMap.getOrPut(feature) { FeatureState(feature.featureId, feature.title, feature.icon) }

    /**
     * Computed from featureMap on first access; nothing here updates it afterwards.
     */
    val alertLevel: LiveData<FeatureStatus.AlertLevel> by lazy {
        MutableLiveData<FeatureStatus.AlertLevel>().apply { value = resolveAlertLevel() }
    }

    /**
     * Queries AppFeatures for every id in featureIds order on each call, skipping ids with no
     * feature.
     */
    fun loadFeatures(): List<Feature> = ArrayList<Feature>().apply {
        for (id in AppFeatures.instance.featureIds) {
            val result = AppFeatures.instance.feature(getApplication(), id)
            if (result != null) {
                add(result)
            }
        }
    }

    /**
     * With featureIds [a, b, c] and a set holding c and a, the result is ordered a, c. Features
     * whose id is not in featureIds, or that have no featureMap entry, are dropped.
     */
    fun buildSnapshots(featureSet: Set<Feature>): List<FeatureState> = featureSet.map { it.featureId }.let { featureIdList ->
        return@let AppFeatures.instance.featureIds.filter { featureIdList.contains(it) }
            .mapNotNull { featureId -> featureSet.find { feature -> feature.featureId == featureId } } // Reorder feature list based on FeatureRepository.featureIds
    }.mapNotNull { featureMap[it]?.copy() }

    /**
     * switchMap replaces the mediator on each new feature set, so the sources added to the
     * previous one stop feeding this LiveData.
     */
    val featureSnapshotList by lazy {
        Transformations.switchMap(
            AppFeatures.instance.getFeatureSet(
                getApplication(),
                AppFeatures.instance.featureIds.toSet()
            )
        ) { inputFeatureSet ->
            val featureSet = inputFeatureSet as Set<Feature>
            return@switchMap MediatorLiveData<List<FeatureState>>().apply {
                // Seeding the value gives observers a list before any source fires.
                value = buildSnapshots(featureSet)
                addSource(
                    scanStatus,
                    ScanStatusObserver(this, this@MainDashboardViewModel, featureSet)
                )
                // Sources come from loadFeatures rather than featureSet, while every observer
                // receives featureSet. Alert level and setup are watched only when a feature has
                // them.
                loadFeatures().forEach { feature ->
                    addSource(feature.entitlement, EntitlementObserver(feature, this, this@MainDashboardViewModel, featureSet))
                    feature.alertLevel?.let { addSource(it, AlertLevelObserver(feature, this, this@MainDashboardViewModel, featureSet)) }
                    feature.setup?.let { addSource(it, SetupObserver(feature, this, this@MainDashboardViewModel, featureSet)) }
                }
            }
        }
    }

    companion object {
        private const val TAG = "MainDashVM"
    }
}
