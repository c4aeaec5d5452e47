/*
 * Derives a feature's entitlement, setup state and alert level as LiveData, either from the
 * feature's managed settings or by combining the matching LiveData of a list of child features.
 * Each aggregator acts as a property delegate. Every read of the property builds a new
 * MediatorLiveData, which subscribes once to the children returned by the provider at that moment
 * and keeps the latest value per featureId in a map. It dispatches only when the combined result
 * changes. Its getValue override re-reads all children, so a direct read still returns a current
 * aggregate when no observer is active.
 */
package com.pritario.appsdk

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import java.util.Objects
import kotlin.reflect.KProperty

class FeatureStatus {
    /**
     * EntitlementAggregator ranks these as ENABLED over DISABLED over HIDDEN, regardless of
     * declaration order.
     */
    enum class Entitlement {
        ENABLED,
        DISABLED,
        HIDDEN
    }

    sealed class AlertLevel(
        val descriptionProvider: () -> String,
        val hashTags: String
    ) {
        /**
         * The provider runs once, at construction, and this snapshot is what equals and hashCode
         * use. Text the provider would return later is never picked up.
         */
        val description: String = descriptionProvider()

        /**
         * Equality compares the subclass as well as the description and hash tags, so a HIGH and
         * a LOW are never equal. The observers' change checks then see such a switch as a change.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is AlertLevel || other.javaClass != javaClass) {
                return false
            }
            return description == other.description && hashTags == other.hashTags
        }

        override fun hashCode(): Int {
            // The subclass is left out of the hash, so a HIGH and a LOW with equal text and tags
            // share a hash code while still being unequal, which the hashCode contract allows.
            return Objects.hash(description, hashTags)
        }

        /**
         * The secondary constructor takes the hash tags first so the description can follow as a
         * trailing lambda, as in HIGH("#tag") { "text" }.
         */
        class HIGH @JvmOverloads constructor(description: () -> String = { "" }, hashTags: String = "") : AlertLevel(description, hashTags) {
            constructor(hashTags: String = "", description: () -> String) : this(description, hashTags)
        }
        class MEDIUM @JvmOverloads constructor(description: () -> String = { "" }, hashTags: String = "") : AlertLevel(description, hashTags) {
            constructor(hashTags: String = "", description: () -> String) : this(description, hashTags)
        }
        class LOW @JvmOverloads constructor(description: () -> String = { "" }, hashTags: String = "") : AlertLevel(description, hashTags) {
            constructor(hashTags: String = "", description: () -> String) : this(description, hashTags)
        }
        class NONE @JvmOverloads constructor(description: () -> String = { "" }, hashTags: String = "") : AlertLevel(description, hashTags) {
            constructor(hashTags: String = "", description: () -> String) : this(description, hashTags)
        }
        class NEUTRAL @JvmOverloads constructor(description: () -> String = { "" }, hashTags: String = "") : AlertLevel(description, hashTags) {
            constructor(hashTags: String = "", description: () -> String) : this(description, hashTags)
        }
    }

    open class AlertLevelAggregator(private val features: () -> List<Feature>) {
        // The most severe level present in the collection wins.
        open fun aggregate(alertLevelList: Collection<AlertLevel>): AlertLevel? {
            // Severity order is HIGH, MEDIUM, LOW, NONE, NEUTRAL. For example, [LOW, HIGH, MEDIUM]
            // returns the HIGH instance, and an empty collection returns null.
            return alertLevelList.firstOrNull { it is AlertLevel.HIGH } ?:
            alertLevelList.firstOrNull { it is AlertLevel.MEDIUM } ?:
            alertLevelList.firstOrNull { it is AlertLevel.LOW } ?:
            alertLevelList.firstOrNull { it is AlertLevel.NONE } ?:
            alertLevelList.firstOrNull { it is AlertLevel.NEUTRAL }
        }

        /**
         * A new LiveData is built on every call, so observers of separate reads are not tied to
         * one shared object.
         */
        operator fun getValue(thisRef: Feature, property: KProperty<*>): LiveData<AlertLevel> {
            return AlertLevelLiveData()
        }

        private inner class AlertLevelLiveData : MediatorLiveData<AlertLevel>() {
            /**
             * This holds the last dispatched value, so an update that leaves the aggregate
             * unchanged produces no dispatch.
             */
            private var currentLevel: AlertLevel? = null

            /**
             * Keys are featureIds, so two features with the same id overwrite each other's entry.
             * Insertion order decides which same-severity instance firstOrNull returns.
             */
            private val levels =  LinkedHashMap<String, AlertLevel>()

            init {
                for (feature in features()) {
                    // Features without alert-level LiveData are skipped and never subscribed.
                    val alertLevel = feature.alertLevel ?: continue
                    addSource(alertLevel, AlertLevelObserver(feature))
                }
            }

            /**
             * This refreshes the map from every child before aggregating. A child whose value is
             * now null keeps its earlier entry instead of being removed.
             */
            override fun getValue(): AlertLevel? {
                for (feature in features()) {
                    val alertLevel = feature.alertLevel ?: continue
                    val level = alertLevel.value ?: continue
                    levels[feature.featureId] = level
                }

                return aggregate(levels.values)
            }

            private inner class AlertLevelObserver(feature: Feature) : Observer<AlertLevel> {
                private val featureId = feature.featureId

                override fun onChanged(level: AlertLevel?) {
                    // Null updates leave the child's previous level in the map.
                    if (level == null) return
                    levels[featureId] = level
                    val newLevel = aggregate(levels.values)
                    // Example: the map holds one LOW and another child reports MEDIUM, so MEDIUM
                    // is dispatched. A further child reporting LOW keeps the aggregate at MEDIUM
                    // and nothing is sent.
                    if (currentLevel != newLevel) {
                        value = newLevel
                        currentLevel = newLevel
                    }
                }
            }
        }
    }

    enum class Setup {
        REQUIRED,
        DONE
    }

    open class SetupAggregator(private val features: () -> List<Feature>) {
        open fun aggregate(childSetupStatus: Collection<Setup>): Setup? {
            // Any REQUIRED child makes the whole REQUIRED; otherwise any DONE gives DONE. An empty
            // collection gives null.
            return childSetupStatus.firstOrNull { it == Setup.REQUIRED } ?: childSetupStatus.firstOrNull { it == Setup.DONE }
        }

        operator fun getValue(thisRef: Feature, property: KProperty<*>): LiveData<Setup> {
            return SetupLiveData()
        }

        private inner class SetupLiveData : MediatorLiveData<Setup>() {
            /**
             * This is the last dispatched setup, compared in onChanged to suppress repeats.
             */
            private var currentSetup: Setup? = null

            private val setups = LinkedHashMap<String, Setup>()

            init {
                for (feature in features()) {
                    // Features with no setup LiveData are neither subscribed nor counted.
                    val setupStatus = feature.setup ?: continue
                    addSource(setupStatus, SetupObserver(feature))
                }
            }

            override fun getValue(): Setup? {
                for (feature in features()) {
                    val key = feature.featureId
                    val setupStatus = feature.setup ?: continue
                    // The elvis continue skips the assignment, so a null value keeps whatever
                    // entry the key already had.
                    setups[key] = setupStatus.value ?: continue
                }

                return aggregate(setups.values)
            }

            private inner class SetupObserver(feature: Feature) : Observer<Setup> {
                private val featureId = feature.featureId

                override fun onChanged(setup: Setup?) {
                    if (setup == null) return
                    setups[featureId] = setup
                    val newSetup = aggregate(setups.values)
                    // Example: the children are DONE and DONE, then one reports REQUIRED, so
                    // REQUIRED is dispatched once. A later REQUIRED from the other child changes
                    // nothing.
                    if (currentSetup != newSetup) {
                        value = newSetup
                        currentSetup = newSetup
                    }
                }
            }
        }
    }

    open class EntitlementAggregator(private val features: () -> List<Feature>) {
        /**
         * This never returns null: an empty collection yields HIDDEN. For example, [DISABLED,
         * ENABLED] yields ENABLED, and [DISABLED, HIDDEN] yields DISABLED.
         */
        open fun aggregate(childFeatureStatus: Collection<Entitlement>): Entitlement {
            return when {
                childFeatureStatus.any { it == Entitlement.ENABLED } -> Entitlement.ENABLED
                childFeatureStatus.any { it == Entitlement.DISABLED } -> Entitlement.DISABLED
                else -> Entitlement.HIDDEN
            }
        }

        operator fun getValue(thisRef: Feature, property: KProperty<*>): LiveData<Entitlement> {
            return EntitlementLiveData()
        }

        private inner class EntitlementLiveData : MediatorLiveData<Entitlement>() {
            private var currentEntitlement: Entitlement? = null

            private val entitlements = LinkedHashMap<String, Entitlement>()

            init {
                for (feature in features()) {
                    // The entitlement LiveData is non-nullable here, so every listed feature is
                    // subscribed.
                    addSource(feature.entitlement, EntitlementObserver(feature))
                }
            }

            override fun getValue(): Entitlement {
                for (feature in features()) {
                    // Children without a value yet are left out, or keep their earlier entry.
                    val entitlement = feature.entitlement.value ?: continue
                    val key = feature.featureId
                    entitlements[key] = entitlement
                }

                return aggregate(entitlements.values)
            }

            private inner class EntitlementObserver(feature: Feature) : Observer<Entitlement> {
                private val featureId = feature.featureId

                override fun onChanged(entitlement: Entitlement?) {
                    if (entitlement == null) return
                    entitlements[featureId] = entitlement
                    // The previous value is compared so that toggling a child between two states
                    // that both aggregate to ENABLED dispatches nothing.
                    val newEntitlement = aggregate(entitlements.values)
                    if (currentEntitlement != newEntitlement) {
                        value = newEntitlement
                        currentEntitlement = newEntitlement
                    }
                }
            }
        }
    }

    class ManagedSettingsDelegate {
        operator fun getValue(feature: Feature, property: KProperty<*>): LiveData<Entitlement> {
            return ManagedSettingsLiveData(feature)
        }

        private class ManagedSettingsLiveData(private val feature: Feature) : MediatorLiveData<Entitlement>() {
            private var currentEntitlement: Entitlement? = null

            init {
                addSource(feature.managedSettings) {
                    // The settings object may be null; parseEntitlement turns that into HIDDEN.
                    val entitlement = parseEntitlement(it)
                    // Settings updates that map to the same entitlement, such as edits to
                    // unrelated keys, are not dispatched.
                    if (currentEntitlement != entitlement) {
                        value = entitlement
                        currentEntitlement = entitlement
                    }
                }
            }

            override fun getValue(): Entitlement {
                // This parses the current settings on each read, so a read is correct even before
                // any settings update has arrived.
                return parseEntitlement(feature.managedSettings.value)
            }

            private fun parseEntitlement(managedSettings: JsonObject?): Entitlement {
                // Only the "config" member is read. For example, {"config":"enabled"} gives
                // ENABLED, while null settings, a missing key or any other string gives HIDDEN.
                val configName = managedSettings?.get("config")?.asString

                return when (configName) {
                    "disabled" -> Entitlement.DISABLED
                    "enabled" -> Entitlement.ENABLED
                    else -> Entitlement.HIDDEN
                }
            }
        }
    }

    open class EnabledDelegate {
        operator fun getValue(thisRef: Feature, property: KProperty<*>): LiveData<Entitlement> {
            // Each read returns a new LiveData that already holds ENABLED and never changes
            // afterwards.
            return MutableLiveData<Entitlement>().apply { value = Entitlement.ENABLED }
        }
    }

    /**
     * Without a feature provider the entitlement is read from the feature's managed settings;
     * with one, it is the aggregate of the provided features' entitlements.
     */
    class EntitlementDelegate(private val features: (() -> List<Feature>)? = null) {
        operator fun getValue(thisRef: Feature, property: KProperty<*>): LiveData<Entitlement> {
            // A non-null provider selects aggregation over the children; otherwise the feature's
            // own managed settings decide.
            return features?.let { EntitlementAggregator(it).getValue(thisRef, property) }
                ?: ManagedSettingsDelegate().getValue(thisRef, property)
        }
    }

    /** Entitlement aggregated from the features a feature depends on. */
    class DependentEntitlementDelegate(features: () -> List<Feature>) : EntitlementAggregator(features)

    /** Setup aggregated from the provided features. */
    class SetupDelegate(features: () -> List<Feature>) : SetupAggregator(features)

    /** Setup aggregated from the features a feature depends on. */
    class DependentSetupDelegate(features: () -> List<Feature>) : SetupAggregator(features)

    /**
     * Alert level aggregated from the provided features; subclasses may replace the level
     * computed for a non-empty collection.
     */
    open class AlertLevelDelegate(features: () -> List<Feature>) : AlertLevelAggregator(features) {
        /**
         * Overriding this changes the result only for non-empty input, because aggregate handles
         * the empty case before calling it.
         */
        open fun computeAlertLevel(alertLevelList: Collection<AlertLevel>): AlertLevel {
            return super.aggregate(alertLevelList) ?: AlertLevel.NONE()
        }

        override fun aggregate(alertLevelList: Collection<AlertLevel>): AlertLevel? {
            // An empty collection gives null rather than NONE, so the LiveData reports no level
            // until some child has one.
            return if (alertLevelList.isEmpty()) null else computeAlertLevel(alertLevelList)
        }
    }

    /** Alert level aggregated from the features a feature depends on. */
    class DependentAlertLevelDelegate(features: () -> List<Feature>) : AlertLevelAggregator(features)

    /** Entitlement of a feature that is always enabled. */
    class FeaturesEntitlementDelegate : EnabledDelegate()
}
