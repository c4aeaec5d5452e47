/*
 * Publishes the device cleaner's alert level, setup state, shortcut and entry points as LiveData
 * for the host app. onCreate gets a shared DeviceCleanerChef, asks AppUsageChecker to grant app
 * usage permission, and starts watching entitlement. An ENABLED entitlement sets up chef
 * resources, starts periodic background work and begins turning the chef's status into alert level
 * and setup. Any other entitlement value undoes all three steps. The chef is a lateinit field, so
 * the setup value, the status getter and updateFeatureStatus must not be read before onCreate has
 * assigned it.
 */
package com.pritario.feature.devicecleaner

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.res.Configuration
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import com.pritario.appsdk.EntryPoint
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureStatus
import com.pritario.appsdk.FeatureStatus.AlertLevel
import com.pritario.appsdk.FeatureStatus.Entitlement
import com.pritario.appsdk.FeatureStatus.Setup
import com.pritario.feature.devicecleaner.featurestatus.DeviceCleanerFeatureStatusFragment
import com.reliancejio.mobilesecurity.R
import common.extensions.feature.status.isVisible
import core.app.features.devicecleaner.AppUsageChecker
import core.app.features.devicecleaner.DeviceCleanerChef
import core.app.features.devicecleaner.DeviceCleanerChefProvider
import com.pritario.appsdk.FeatureMetadata
import com.lanretro.symlog.Logger

open class DeviceCleanerFeature(context: Context, metadata: FeatureMetadata) : Feature(context, metadata) {

    companion object {
        private const val TAG = "DeviceCleanerFeature"

        /**
         * The device cleaner feature ID.
         */
        const val FEATURE_ID = "device_cleaner"
    }

    /**
     * Alert Level
     */

    private val _alertLevel = MutableLiveData<AlertLevel>()
    override val alertLevel: LiveData<AlertLevel>? get() = _alertLevel

    /**
     * Shortcut - Home Screen icon
     */
    private val shortcutInfo = MutableLiveData<ShortcutInfo>()
    override val shortcut: LiveData<ShortcutInfo>? get() = shortcutInfo

    /**
     * Setup
     */
    private val _setup by lazy {
        // Lazy, so the first value comes from the chef's status at the moment setup is first read.
        // For example, NOT_ENABLED gives REQUIRED, while a status with no value yet is null, is
        // not in the set and gives DONE.
        MutableLiveData<Setup>().apply {
            value = if (deviceCleanerChef.featureStatus.value in setOf(DeviceCleanerStatus.SETUP_REQUIRED, DeviceCleanerStatus.NOT_ENABLED)) {
                Setup.REQUIRED
            } else {
                Setup.DONE
            }
        }
    }
    override val setup: LiveData<Setup>? get() = _setup

    /**
     * Entitlement
     */
    override val entitlement: LiveData<Entitlement> by FeatureStatus.EntitlementDelegate()

    // Device cleaner chef
    private lateinit var deviceCleanerChef: DeviceCleanerChef

    /**
     * Reads the chef each time it is accessed, so it throws if accessed before onCreate has
     * assigned the chef.
     */
    val deviceCleanerFeatureStatus: LiveData<DeviceCleanerStatus>
        get() = deviceCleanerChef.featureStatus

    override fun onCreate() {
        super.onCreate()

        // Must be assigned before the entitlement observer is registered below, because that
        // observer reads this field.
        deviceCleanerChef = DeviceCleanerChefProvider.getInstance(context)

        // Let the app usage checker handle the app usage permission.
        val appUsageChecker = AppUsageChecker(deviceCleanerChef.applicationContext.applicationContext)
        appUsageChecker.grantAppUsagePermission()
        with(entitlement) {
            // Observes with this feature as the lifecycle owner, so LiveData delivers the latest
            // entitlement once the owner is active and removes the observer automatically on
            // destruction.
            observe(this@DeviceCleanerFeature, entitlementObserver)
        }
        Logger.log(TAG, "Feature created")
    }

    /*
     * Observe the Device cleaner status to update the alert level and the setup state.
     */
    private val deviceCleanerStatusObserver = Observer<DeviceCleanerStatus> {
        // Each of the four statuses sets both alert level and setup, so the two never disagree.
        // For example, JUNK_FOUND gives a LOW alert with the junk-found text and Setup.DONE. The
        // alert text is passed as a lambda, so the string is looked up only when the lambda runs.
        when (it) {
            DeviceCleanerStatus.JUNK_FOUND -> {
                _alertLevel.value = AlertLevel.LOW { context.getString(R.string.home_junk_found) }
                _setup.value = Setup.DONE
            }
            DeviceCleanerStatus.NO_JUNK_FOUND -> {
                _alertLevel.value = AlertLevel.NONE { context.getString(R.string.home_no_junk_files_found) }
                _setup.value = Setup.DONE
            }
            DeviceCleanerStatus.SETUP_REQUIRED, DeviceCleanerStatus.NOT_ENABLED -> {
                _alertLevel.value = AlertLevel.NEUTRAL()
                _setup.value = Setup.REQUIRED
            }
        }
    }

    /*
    * Observes entitlement for this feature in case it changes.
     */
    private val entitlementObserver = Observer<Entitlement> {
        // Reads the lateinit field once into a local, and every branch below uses that local.
        val deviceCleanerChef = deviceCleanerChef
        if (it == Entitlement.ENABLED) {
            Logger.log("DeviceCleaner", "Set up resources")
            // Refreshes the status and sets up resources before background work is scheduled and
            // before status observation starts.
            deviceCleanerChef.updateFeatureStatusAndSetupResources()

            // Schedule a 12 hour periodic job
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // API 26 and above schedule the periodic job, while older versions start the
                // notification intent service instead. The disable branch below cancels or stops
                // whichever of the two this version uses.
                DeviceCleanerJob.scheduleJob(deviceCleanerChef.applicationContext.applicationContext)
            } else {
                val intentService = Intent(
                    deviceCleanerChef.applicationContext.applicationContext,
                    DeviceCleanerNotificationIntentService::class.java
                )
                deviceCleanerChef.applicationContext.startService(intentService)
            }

            // Observe the device cleaner status.
            deviceCleanerFeatureStatus.observe(this, deviceCleanerStatusObserver)
        } else {
            // Stops turning status into alert and setup before resources are released. Re-enabling
            // adds the same observer back through the ENABLED branch.
            deviceCleanerFeatureStatus.removeObserver(deviceCleanerStatusObserver)
            // Release the device cleaner resources.
            deviceCleanerChef.removeResources()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DeviceCleanerJob.cancelJob(deviceCleanerChef.applicationContext.applicationContext)
            } else {
                val intentService = Intent(
                    deviceCleanerChef.applicationContext.applicationContext,
                    DeviceCleanerNotificationIntentService::class.java
                )
                deviceCleanerChef.applicationContext.stopService(intentService)
            }
        }
    }

    /**
     * Updates the device cleaner feature status.
     */
    fun updateFeatureStatus() {
        // Same refresh the ENABLED branch runs. It needs onCreate to have assigned the chef.
        deviceCleanerChef.updateFeatureStatusAndSetupResources()
    }

    override fun onCreateNavGraph(navInflater: NavInflater): NavGraph? {
        Logger.log(TAG, "onCreate Navigation Graph")
        // Inflates the device cleaner navigation graph every time this is called.
        return navInflater.inflate(R.navigation.device_cleaner_nav_graph)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.log(TAG, "Feature config changed")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes both observers by hand. The status observer may never have been added if
        // entitlement was never ENABLED.
        entitlement.removeObserver(entitlementObserver)
        deviceCleanerChef.featureStatus.removeObserver(deviceCleanerStatusObserver)
        Logger.log(TAG, "Feature destroyed")
    }

    override fun getEntryPoints(purpose: String, specs: Set<String>): LiveData<List<EntryPoint>> {
        // switchMap swaps in a new source on each entitlement change, so callers see entry points
        // appear or vanish as entitlement changes. For example, purpose "Settings" with a visible
        // entitlement yields one entry keyed "device-cleaner-settings" with spec "NoSpec".
        return Transformations.switchMap(entitlement) { entitlement ->
            if (entitlement.isVisible()) {
                when (purpose) {
                    "Settings" -> {
                        val entryPointName = DeviceCleanerSettingsFragment::class.java.name
                        val entryPointKey = "device-cleaner-settings"
                        MutableLiveData(
                            listOf(
                                EntryPoint(
                                    entryPointName,
                                    entryPointKey,
                                    "Settings",
                                    "NoSpec"
                                )
                            )
                        )
                    }
                    "FeatureStatus" -> {
                        val entryPointName = DeviceCleanerFeatureStatusFragment::class.java.name
                        val entryPointKey = "device-cleaner-feature-status"
                        MutableLiveData(
                            listOf(
                                EntryPoint(
                                    entryPointName,
                                    entryPointKey,
                                    "FeatureStatus",
                                    "TileSpec1"
                                )
                            )
                        )
                    }
                    else -> {
                        // Unrecognised purposes go to the base Feature, which is the only branch
                        // that passes the specs argument on.
                        super.getEntryPoints(purpose, specs)
                    }
                }
            } else {
                // When the entitlement is not visible, every purpose gets an empty list, including
                // ones the base class would have handled.
                MutableLiveData(emptyList<EntryPoint>())
            }
        }
    }

    /**
     * SETUP_REQUIRED and NOT_ENABLED are handled the same way by both the setup default and the
     * status observer.
     */
    enum class DeviceCleanerStatus {
        SETUP_REQUIRED,
        NO_JUNK_FOUND,
        JUNK_FOUND,
        NOT_ENABLED
    }
}
