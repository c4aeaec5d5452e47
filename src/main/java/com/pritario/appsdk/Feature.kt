package com.pritario.appsdk

import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.res.Configuration
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import com.pritario.appsdk.FeatureStatus.AlertLevel
import com.pritario.appsdk.FeatureStatus.Entitlement
import com.pritario.appsdk.FeatureStatus.Setup
import androidx.annotation.CallSuper
import com.google.gson.JsonObject

abstract class Feature(val context: Context, private val metadata: FeatureMetadata) : LifecycleOwner,
    FeatureMetadata by metadata {

    /**
     * Managed Setting Livedata for Feature
     */
    val managedSettings: MutableLiveData<JsonObject> = MutableLiveData()

    companion object {
        // The named class needs a public (Context, FeatureMetadata) constructor. The application
        // context is passed, so a feature never holds the caller's context.
        fun create(context: Context, featureMetaData: FeatureMetadata): Feature {
            return Class.forName(featureMetaData.featureClass)
                .getConstructor(Context::class.java, FeatureMetadata::class.java)
                .newInstance(context.applicationContext, featureMetaData) as Feature
        }
    }

    /**
     * Returns LiveData that indicates if alerts should be raised by this Feature.
     *
     * [null] if not implemented or n/a for this Feature.
     */
    open val alertLevel: LiveData<AlertLevel>?
        get() = null

    /**
     * Returns LiveData containing the Feature's current Entitlement state.
     */
    abstract val entitlement: LiveData<Entitlement>

    /**
     * Returns LiveData of a ShortcutInfo to support dynamic shortcuts.
     * Return null if no shortcut is supported.
     */
    open val shortcut: LiveData<ShortcutInfo>?
        get() = null

    /**
     * Return entry points based on a purpose string.
     */
    open fun getEntryPoints(purpose: String, specs: Set<String> = setOf("NoSpec")): LiveData<List<EntryPoint>> {
        // The purpose and spec must both match exactly. With the default set, only entry points
        // whose spec is "NoSpec" are returned, and an empty set returns none. The LiveData holds a
        // one-time snapshot.
        return MutableLiveData(entryPoints.filter { it.purpose == purpose && specs.contains(it.spec) })
    }

    /**
     * Returns LiveData containing the Feature's current Setup state.
     *
     * [null] if not implemented or n/a for this Feature.
     */
    open val setup: LiveData<Setup>?
        get() = null

    open val eventProvider: FeatureEvent.FeatureEventRepository?
        get() = null

    /**
     * Provides an opportunity for the App or Feature to clear Feature data.
     */
    open fun onClearData() {
    }

    /**
     * Creates the [NavGraph] of the feature.
     */
    open fun onCreateNavGraph(navInflater: NavInflater): NavGraph? {
        return null
    }

    open fun onConfigurationChanged(newConfig: Configuration) {
    }

    /**
     * Moves the feature's lifecycle to RESUMED.
     */
    @CallSuper
    open fun onCreate() {
        // The lifecycle jumps straight from its current state to RESUMED, and the registry
        // dispatches each step in between to observers.
        this.lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    /**
     * Moves the feature's lifecycle to DESTROYED.
     */
    @CallSuper
    open fun onDestroy() {
        this.lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    /**
     * The registry is created on first use, either here, through getLifecycle, or through the
     * lifecycle calls.
     */
    private val lifecycleRegistry: LifecycleRegistry by lazy {
        LifecycleRegistry(this)
    }

    fun isCreated(): Boolean {
        // This is true only between onCreate and onDestroy. Before onCreate the state is
        // INITIALIZED, and after onDestroy it is DESTROYED.
        return this.lifecycleRegistry.currentState === Lifecycle.State.RESUMED
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry
}
