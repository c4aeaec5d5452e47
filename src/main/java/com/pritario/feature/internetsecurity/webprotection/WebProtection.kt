/*
 * Keeps the web protection feature's status, settings and per-browser components in step with
 * entitlement, user choice and package changes. onCreate must run first, because it sets the
 * shared preferences object and the component manager that the other methods use. Status codes
 * come from computeFeatureStatus or refreshFeatureStatus and pass through applyFeatureStatus. That
 * method registers or removes a package receiver, flushes reputation sessions when protection
 * stops, and publishes the code to a shared companion field and to LiveData. The receiver updates
 * components when a package is installed, removed or replaced, and recomputes status when
 * components change.
 */
package com.pritario.feature.internetsecurity.webprotection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import com.pritario.appsdk.FeatureStatus
import androidx.lifecycle.MutableLiveData
import com.pritario.feature.internetsecurity.FeatureAvailabilityChecker
import com.pritario.feature.internetsecurity.FeatureHelper
import base.platform.feature.security.web.WebProtectionPreferences
import com.lanretro.symlog.Logger
import java.util.Locale
import kotlinx.coroutines.launch
import base.platform.reputation.ReputationUpdates

class WebProtection(private val mContext: Context) {
    companion object {
        /**
         * Lives in the companion, so every instance shares it; onCreate sets it, and isUserEnabled
         * and setUserEnabled throw if onCreate has not run.
         */
        lateinit var mPreference: WebProtectionPreferences
        private const val TAG = "WebProtection"
        @Retention(AnnotationRetention.SOURCE)
        annotation class FeatureStatusType

        @FeatureStatusType
        var featureStatus = 1
    }

    /**
     * Non-null only while registered; the null check in registerPackageReceiver and the clearing
     * on unregister keep at most one receiver registered.
     */
    private var packageReceiver: BroadcastReceiver? = null

    lateinit var browserComponentManager: BrowserComponentManager

    /**
     * Created by the feature: the settings, the reputation lookup and the components of the
     * installed browsers that have a configuration.
     */
    fun onCreate() {
        mPreference = WebProtectionPreferences(mContext)
        FeatureHelper.safeWeb.init(mContext)
        browserComponentManager = BrowserComponentManager(mContext)
        for (installed in mContext.packageManager.getInstalledPackages(0)) {
            // Dots become underscores and the result is lowercased, e.g. "com.Example.Browser"
            // becomes "com_example_browser".
            val componentKey = installed.packageName.replace(".", "_").lowercase(Locale.ROOT)
            browserComponentManager.addBrowserComponents(browserComponentManager.loadBrowserComponents(componentKey))
        }
    }

    /**
     * Clearing the field after unregistering lets a later registerPackageReceiver register a fresh
     * receiver.
     */
    fun onDestroy() {
        packageReceiver?.let {
            mContext.unregisterReceiver(it)
            packageReceiver = null
        }
    }

    /**
     * Throws if the feature, its entitlement or the entitlement's current value is null.
     */
    fun getEntitlement(): FeatureStatus.Entitlement {
        return FeatureHelper.getFeature(mContext)?.entitlement?.value!!
    }

    /**
     * Lazy, so its initial value is the shared featureStatus at first access rather than at
     * construction.
     */
    val featureStatusLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData(featureStatus)
    }

    /**
     * Availability takes precedence over the user setting: an unavailable feature gives 2 whatever
     * the setting, otherwise the result is 0 when user-enabled and 1 when not.
     */
    fun computeFeatureStatus(): Int {
        val availability = FeatureAvailabilityChecker().isAvailable(mContext)
        return when {
            !availability -> 2
            isUserEnabled() -> 0
            else -> 1
        }
    }

    // Checks whether the user has enabled web protection in the settings screen
    fun isUserEnabled(): Boolean {
        // The preference defaults to true, so an ENABLED entitlement counts as on until the user
        // switches it off.
        return getEntitlement() == FeatureStatus.Entitlement.ENABLED &&
                mPreference.sharedPreferences.getBoolean("user_set_webprotection", true)
    }

    fun applyFeatureStatus(@FeatureStatusType newFeatureStatus: Int) {
        Logger.d(TAG, "New feature status $newFeatureStatus")
        when (newFeatureStatus) {
            // Codes 0, 2 and 3 keep watching packages; registering again does nothing if a
            // receiver already exists.
            0, 2, 3 -> registerPackageReceiver()
            // Codes 1, 4 and 5 stop watching packages. In the feature's lifecycle scope they also
            // flush and abort the first reputation update session; the flush is skipped when no
            // feature is found.
            1, 4, 5 -> {
                packageReceiver?.let {
                    mContext.unregisterReceiver(it)
                    packageReceiver = null
                }
                FeatureHelper.getFeature(mContext.applicationContext)?.lifeCycleScope?.launch {
                    FeatureHelper.safeWeb
                    ReputationUpdates.sessions.first().flushAllAndAbort()
                }
            }
            else -> {}
        }

        // The code is stored and published after the receiver change, for every code including
        // unknown ones; LiveData.setValue must be called on the main thread.
        featureStatus = newFeatureStatus
        featureStatusLiveData.setValue(featureStatus)
    }

    fun registerPackageReceiver() {
        if (packageReceiver != null) return

        packageReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                // ACTION_MEDIA_MOUNTED passes the filter but stops here; only package add, remove
                // and replace go on.
                if (action != Intent.ACTION_PACKAGE_ADDED &&
                        action != Intent.ACTION_PACKAGE_REMOVED &&
                        action != Intent.ACTION_PACKAGE_REPLACED) {
                    return
                }

                var featureStatusChangeTriggered = false
                val bcManager = browserComponentManager
                val data = intent.data
                if (data == null) {
                    Logger.d("BCManager", "Intent data is null")
                } else {
                    val packageName = data.schemeSpecificPart
                    if (TextUtils.isEmpty(packageName)) {
                        Logger.d("BCManager", "Package name is null or empty")
                    } else if (TextUtils.isEmpty(intent.action)) {
                        Logger.d("BCManager", "Intent action is null or empty")
                    } else {
                        // Components are looked up by the package name with dots replaced and lowercased
                        val componentKey = packageName.replace(".", "_").lowercase(Locale.ROOT)
                        when (intent.action) {
                            Intent.ACTION_PACKAGE_REPLACED -> {
                                // The package's old components are dropped before reloading, so
                                // entries from the previous install are not kept alongside the new
                                // ones.
                                bcManager.removeBrowserComponentsForPackage(packageName)
                                val componentsLoaded = bcManager.loadBrowserComponents(componentKey)
                                bcManager.addBrowserComponents(componentsLoaded)
                                // Status is recomputed only if the replaced package brought
                                // components.
                                featureStatusChangeTriggered = componentsLoaded.isNotEmpty()
                            }
                            Intent.ACTION_PACKAGE_REMOVED -> {
                                // The Boolean result of the removal decides whether status is
                                // recomputed.
                                featureStatusChangeTriggered = bcManager.removeBrowserComponentsForPackage(packageName)
                            }
                            Intent.ACTION_PACKAGE_ADDED -> {
                                val componentsLoaded = bcManager.loadBrowserComponents(componentKey)
                                bcManager.addBrowserComponents(componentsLoaded)
                                featureStatusChangeTriggered = componentsLoaded.isNotEmpty()
                            }
                        }
                    }
                }
                if (featureStatusChangeTriggered) {
                    // The recomputed code is 0, 1 or 2; a result of 1 unregisters this receiver
                    // from inside its own callback.
                    applyFeatureStatus(computeFeatureStatus())
                }
            }
        }.also {
            val filter = IntentFilter().apply {
                // The package data scheme matches intents whose data is a package: URI, which
                // onReceive reads back through schemeSpecificPart.
                addAction(Intent.ACTION_MEDIA_MOUNTED)
                addDataScheme("package")
                addAction(Intent.ACTION_PACKAGE_ADDED)
                addAction(Intent.ACTION_PACKAGE_REMOVED)
                addAction(Intent.ACTION_PACKAGE_REPLACED)
            }
            mContext.registerReceiver(it, filter)
        }
    }

    val accessibilityEnabledLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData(false)
    }

    fun setUserEnabled(on: Boolean) {
        // apply() updates the in-memory preferences at once, so the refresh below already reads
        // the new value. For example, switching protection off while the entitlement is ENABLED
        // and the feature is available yields status 1.
        mPreference.sharedPreferences.edit().putBoolean("user_set_webprotection", on).apply()
        refreshFeatureStatus()
    }

    /**
     * The entitlement decides first: HIDDEN gives 4 and DISABLED gives 5 without checking
     * availability or the user setting; only ENABLED computes 0, 1 or 2.
     */
    fun refreshFeatureStatus() {
        applyFeatureStatus(
                when (getEntitlement()) {
                    FeatureStatus.Entitlement.HIDDEN -> 4
                    FeatureStatus.Entitlement.ENABLED -> computeFeatureStatus()
                    FeatureStatus.Entitlement.DISABLED -> 5
                }
        )
    }

}
