/*
 * Registers the Safe Search feature with the app SDK, reporting its entitlement and a setup state
 * that becomes DONE once the promo has been shown. onCreate builds the overlay and browser
 * component managers, reads the supported browser list from a bundled JSON config and loads it on
 * a background thread, then creates the preferences and observes entitlement. Each entitlement
 * change runs onFeatureConfigurationChanged, which, while the feature is enabled, makes sure a
 * notification channel exists and restores the search bar notification. setup and that callback
 * both use the preferences, so onCreate must create them before either is read.
 */
package com.pritario.feature.safesearch

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.AsyncTask
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import com.google.gson.Gson
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureStatus
import com.pritario.appsdk.FeatureStatus.Entitlement
import com.pritario.appsdk.FeatureStatus.Setup
import com.pritario.appsdk.FeatureStatus.Setup.DONE
import com.pritario.appsdk.FeatureStatus.Setup.REQUIRED
import com.reliancejio.mobilesecurity.R
import com.lanretro.accessibilityhelper.Utils
import com.pritario.appsdk.FeatureMetadata
import com.lanretro.symlog.Logger

/**
 * main feature class implementing [Feature]
 */
class SafeSearch(context: Context, metadata: FeatureMetadata) : Feature(context, metadata) {
    internal lateinit var safeSearchOverlayManager: SafeSearchOverlayManager
    internal lateinit var browserComponentManager: BrowserComponentManager

    override val entitlement: LiveData<Entitlement> by FeatureStatus.EntitlementDelegate()

    /**
     * Starts as REQUIRED and then follows promoShownLiveData, mapping true to DONE and false to
     * REQUIRED; because it is lazy, safeSearchPreferences must already be initialized when it is
     * first read.
     */
    override val setup: LiveData<Setup> by lazy {
        MediatorLiveData<Setup>().apply {
            this.value = REQUIRED

            //since we have only 1 setup step , so we can directly use this settings
            addSource(
                    safeSearchPreferences.promoShownLiveData
            ) {
                value =
                        if (
                                it
                        ) {
                            DONE
                        } else {
                            REQUIRED
                        }
            }
        }
    }

    internal lateinit var safeSearchPreferences: SafeSearchPreferences

    /**
     * Returns a new SafeSearchUtils on each call.
     */
    fun getSafeSearchUtils() = SafeSearchUtils()

    override fun onCreate() {
        super.onCreate()

        val context = this.context
        safeSearchOverlayManager = SafeSearchOverlayManager(context)

        browserComponentManager = BrowserComponentManager(context!!)

        var appConfig: AppConfig? = null
        // Parses the bundled ss_app_config resource with Gson; a null result, or a config without
        // supportedBrowsers, is treated as having no config.
        appConfig = Utils.fromJson(browserComponentManager.context, Gson(), R.raw.ss_app_config, AppConfig::class.java)
        if (appConfig == null || appConfig.supportedBrowsers == null) {
            Logger.warn("AppConfig", "invalid app config.")
            appConfig = null
        }

        if (appConfig != null) {
            val servicesList = appConfig.supportedBrowsers
            if (servicesList != null) {
                val initTask = BrowserComponentManager.BrowserLoadTask(servicesList, browserComponentManager)
                // The browser list loads on the shared thread pool executor, so feature creation
                // does not wait for it.
                initTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, *arrayOfNulls(0))
            }
        } else {
            Logger.warn("BCManager", "Browser Components could not be initialized AppConfig.readConfig returned null")
        }
        // Created before the entitlement observer is added, because the observer's callback reads
        // isSearchBarEnabled.
        safeSearchPreferences = SafeSearchPreferences(context)
        Logger.debug("SafeSearch", "creating safe search feature")

        // Runs onFeatureConfigurationChanged for each entitlement value this observer receives.
        entitlement.observe(this, Observer<Entitlement> {
            // Update state of SafeSearch if Changed
            onFeatureConfigurationChanged()
        })

    }

    override fun onCreateNavGraph(navInflater: NavInflater): NavGraph? {
        Logger.debug("SafeSearch", "onCreate Navigation Graph")
        return navInflater.inflate(R.navigation.nav_graph_safesearch)
    }

    /**
     * Asks SafeSearchProvider for the entitlement again rather than using the observed value; any
     * result other than ENABLED is only logged.
     */
    private fun onFeatureConfigurationChanged() {

        // If safeSearch is entitled, then create Notification channel else just log it.
        when (
                SafeSearchProvider
                        .getEntitlement(
                                context
                        )
        ) {
            Entitlement.ENABLED -> {
                // Create Notification channel
                if (
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ) {
                    val context = this.context
                    val notificationManager: NotificationManager
                    notificationManager =
                            context.getSystemService(
                                    Context.NOTIFICATION_SERVICE
                            ) as NotificationManager
                    if (
                            notificationManager
                                            .getNotificationChannel(
                                                    "com.lanretro.feature.safesearch"
                                            ) == null
                    ) {
                        val notificationChannel: NotificationChannel =
                                NotificationChannel("com.lanretro.feature.safesearch",
                                        context.getString(
                                                R.string.safesearch_notification_channel_name),
                                        NotificationManager
                                                .IMPORTANCE_LOW)
                        notificationChannel.description = context
                                .getString(R.string.safesearch_notification_channel_description)
                        // The channel is created with low importance and no launcher badge.
                        notificationChannel.setShowBadge(false)
                        notificationManager.createNotificationChannel(
                                notificationChannel
                        )
                    }
                }
                // Restore the searchbar notification if it is enabled.
                if (
                        safeSearchPreferences.isSearchBarEnabled
                ) {
                    Logger.debug("SafeSearch", "Restore Searchbar Notification")
                    SearchbarNotifier().restoreNotification(
                            context
                    )
                }
            }
            else -> Logger.debug("SafeSearch", "Feature is not enabled.")
        }
    }

    /**
     * promoShownLiveData must already hold a value; a null value throws.
     */
    val isPromoCompleted: Boolean
        get() = safeSearchPreferences.promoShownLiveData.value!!

    /**
     * True only when this app's own package is a supported browser and the overlay permission is
     * granted.
     */
    internal val isSetupCompleted: Boolean
        get() {
            val context = context
            return (SafeSearchProvider.isPackageSupported(context, context.packageName)
                    && Settings.canDrawOverlays(
                            context.applicationContext))
        }

    companion object {
        const val SAFE_SEARCH_FEATURE_ID = "safe_search"
        private const val TAG = "SafeSearch"
    }
}
