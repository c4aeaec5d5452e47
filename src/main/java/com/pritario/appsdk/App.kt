package com.pritario.appsdk

import android.app.Application
import android.content.pm.ShortcutInfo
import android.content.res.Configuration
import androidx.annotation.RawRes
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.lanretro.propertymanager.PropertyManager
import com.pritario.appsdk.FeatureStatus.Entitlement
import com.pritario.appsdk.FeatureStatus.Setup

/**
 * Base application of the suite. It discovers the features declared in its meta-data, creates
 * them, and exposes them and their state to the UI. The application is itself a LifecycleOwner
 * that is RESUMED from onCreate on.
 */
abstract class App : Application(), LifecycleOwner {

    /** Startup state of the app, derived from the setup status. */
    enum class StartupState {
        ONBOARDING,
        READY
    }

    private val lifecycleRegistry: LifecycleRegistry by lazy { LifecycleRegistry(this) }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    /** Discovers the features and reads their configuration. */
    lateinit var featureController: FeatureController
        private set

    private lateinit var shortcutController: ShortcutController

    private val _features = MutableLiveData<List<Feature>>(emptyList())

    private val _featureStatuses = MediatorLiveData<List<Feature>>()

    private val _enabledFeatures = MediatorLiveData<List<Feature>>()

    /** All features of the app, in discovery order. */
    val features: List<Feature>
        get() = _features.value ?: emptyList()

    /** All features of the app; set once they are created. */
    val featuresLiveData: LiveData<List<Feature>>
        get() = _features

    /** All features of the app, emitted again whenever the entitlement of any of them changes. */
    val featureStatusesLiveData: LiveData<List<Feature>>
        get() = _featureStatuses

    /** The ids of all features of the app. */
    val featureIds: LiveData<List<String>> by lazy {
        Transformations.map(_features) { list -> list.map { it.featureId } }
    }

    /** The features whose entitlement is ENABLED. */
    val enabledFeatures: LiveData<List<Feature>>
        get() = _enabledFeatures

    private val _startupState = MediatorLiveData<StartupState>()

    /**
     * ONBOARDING until the setup status is DONE, then READY; it follows the setup status once every
     * feature has started (a feature's setup may rest on what its onCreate sets up).
     */
    val startupState: LiveData<StartupState>
        get() = _startupState

    /** Priority of each entry point, keyed by fragment tag. */
    val entryPointPriorities: Map<String, Int>
        get() = featureController.entryPointPriorityMap

    /** The scheme of the app's deep links; it matches the scheme declared in the manifest. */
    abstract val deepLinkScheme: String

    /** The app's configuration values, keyed by name. */
    abstract val configValues: Map<String, Any>

    /** Raw resource holding the entry point priorities by fragment tag. */
    @get:RawRes
    protected abstract val entryPointPriorityConfig: Int

    /** The setup status of the app; DONE once onboarding is finished. */
    abstract fun setupStatus(): LiveData<Setup>

    override fun onCreate() {
        super.onCreate()
        // The app's properties (assets named by the manifest) are read before any feature starts.
        PropertyManager.init(this)
        featureController = FeatureController(this, entryPointPriorityConfig)
        val created = featureController.loadFeatureMetadata().map { Feature.create(this, it) }
        for (feature in created) {
            _featureStatuses.addSource(feature.entitlement) { _featureStatuses.value = created }
        }
        _features.value = created
        _featureStatuses.value = created
        _enabledFeatures.addSource(_featureStatuses) { features ->
            val enabled = features.filter { it.entitlement.value == Entitlement.ENABLED }
            if (_enabledFeatures.value != enabled) {
                _enabledFeatures.value = enabled
            }
        }
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        created.forEach { it.onCreate() }
        _startupState.addSource(setupStatus()) {
            _startupState.value = if (it == Setup.DONE) StartupState.READY else StartupState.ONBOARDING
        }
        shortcutController = ShortcutController(this)
        shortcutController.onCreate()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        features.forEach { it.onConfigurationChanged(newConfig) }
    }

    /** Returns the feature with the given id, or null if there is none. */
    fun feature(id: String): Feature? = features.firstOrNull { it.featureId == id }

    /**
     * The enabled features among [ids]; updated whenever an entitlement changes.
     */
    fun observeFeatures(ids: Set<String>): LiveData<Set<Feature>> {
        return Transformations.map(enabledFeatures) { enabled ->
            enabled.filter { ids.contains(it.featureId) }.toSet()
        }
    }

    /**
     * The entry points of the enabled features (only those in [featureIds] when given) for the
     * given purpose and specs, ordered by priority.
     */
    fun entryPointsLiveData(
        purpose: String,
        specs: Set<String> = setOf("NoSpec"),
        featureIds: Collection<String>? = null
    ): LiveData<List<EntryPoint>> {
        val result = MediatorLiveData<List<EntryPoint>>()
        val sources = ArrayList<LiveData<List<EntryPoint>>>()
        result.addSource(enabledFeatures) { enabled ->
            sources.forEach { result.removeSource(it) }
            sources.clear()
            val selected = enabled.filter { featureIds == null || featureIds.contains(it.featureId) }
            for (feature in selected) {
                feature.getEntryPoints(purpose, specs).also { sources.add(it) }
            }
            for (source in sources) {
                result.addSource(source) {
                    result.value = sources.flatMap { it.value ?: emptyList() }.sorted()
                }
            }
            result.value = sources.flatMap { it.value ?: emptyList() }.sorted()
        }
        return result
    }

    /** A builder for a dynamic shortcut with the given id. */
    @RequiresApi(25)
    fun createShortcutBuilder(id: String): ShortcutInfo.Builder = ShortcutInfo.Builder(this, id)
}
