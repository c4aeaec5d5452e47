/*
 * Exposes an app-update dialog to the host through a "HomeDialog" entry-point stream, backed by a
 * single nullable LiveData slot. onCreate gets the update controller, schedules a remote config
 * fetch, hooks a remote-config observer and the process lifecycle, creates a notification channel
 * on Android O and later, then checks for updates. onDestroy removes both observers.
 * requestHomeDialog fills the slot and can switch setup to REQUIRED, and clearHomeDialog empties
 * it. appUpdateController is lateinit, so onAppResumed and onUpdate throw if they run before
 * onCreate.
 */
package com.pritario.feature.appupdate

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.Transformations
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import com.pritario.appsdk.EntryPoint
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureMetadata
import com.pritario.appsdk.FeatureStatus
import com.pritario.appsdk.FeatureStatus.Setup
import com.lanretro.symlog.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppUpdateFeature(
    context: Context,
    metadata: FeatureMetadata
) : Feature(context, metadata), RemoteConfigEventObserver.Listener, LifecycleObserver {

/**
 * Feature implementation for App Update
 */
    private lateinit var appUpdateController: AppUpdateController
    private lateinit var remoteConfigEventObserver: RemoteConfigEventObserver

    override val entitlement: LiveData<FeatureStatus.Entitlement> by FeatureStatus.EntitlementDelegate()

    private val _setup = MutableLiveData(Setup.DONE)
    /**
     * Each read wraps _setup anew in distinctUntilChanged, so setting REQUIRED twice reaches an
     * observer only once.
     */
    override val setup: LiveData<Setup>
        get() = Transformations.distinctUntilChanged(_setup)

    /**
     * Holds at most one pending dialog, and null means none.
     */
    private val mainUiPopUp = MutableLiveData<EntryPoint?>()

    override fun getEntryPoints(purpose: String, specs: Set<String>): LiveData<List<EntryPoint>> {
        return when (purpose) {
            "HomeDialog" -> Transformations.map(mainUiPopUp) {
                it?.let { listOf(it) } ?: emptyList()
            }
            else -> super.getEntryPoints(purpose, specs)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onAppResumed() {
        // Skipped while a dialog is pending, so a resume never replaces a dialog set by
        // requestHomeDialog.
        if (mainUiPopUp.value == null) {
            if (appUpdateController.checkUpdateRequiredPostDeprecate()) {
                Logger.info(TAG, "Main ui popup shown after resume post deprecate")
                mainUiPopUp.value =
                    entryPoints.first {
                        it.purpose == "HomeDialog" &&
                            it.fragmentName == AppUpdateImmediateDialog::class.java.name
                    }
            }
        }
    }

    internal fun requestHomeDialog(dialogName: String, destroyFeatures: Boolean = false) {
        mainUiPopUp.value =
            entryPoints.first {
                it.purpose == "HomeDialog" &&
                    it.fragmentName == dialogName
            }.apply {
                // apply changes the matched entry point object itself, so it keeps the highest Int
                // priority even after clearHomeDialog.
                priority = Int.MAX_VALUE
            }
        if (destroyFeatures) {
            _setup.value = Setup.REQUIRED
            lifecycleScope.launch {
                delay(5000)
                // Runs after 5000 ms. A slot that is still non-null, because clearHomeDialog was
                // not called, is logged as the dialog never having been shown.
                if (mainUiPopUp.value != null) {
                    Logger.error(TAG, "Main ui popup not shown")

                    // Tear down the app update and licensing features
                    AppUpdateServices.instance.featureManager(context).destroyFeatures(setOf(APP_UPDATE, "licensing"))
                }
            }
        }
    }

    internal fun clearHomeDialog() {
        // Observers of "HomeDialog" then get an empty list, and onAppResumed may fill the slot
        // again.
        mainUiPopUp.value = null
    }

    override fun onCreate() {
        Logger.debug(TAG, "onCreate()")
        super.onCreate()

        appUpdateController = AppUpdateServices.instance.appUpdateController(context)

        remoteConfigEventObserver = RemoteConfigEventObserver(
            context,
            appUpdateController)

        AppUpdateServices.instance.firebaseRemoteConfigFetcher().scheduleRemoteConfigRequest(context)

        // Will start listening to events from RemoteConfig and act accordingly
        with(remoteConfigEventObserver) {
            // The listener is attached before the observer is registered with the fetcher.
            onListenerAttached(this@AppUpdateFeature)
        }

        AppUpdateServices.instance.firebaseRemoteConfigFetcher().apply {
            addObserver(remoteConfigEventObserver)
        }

        // Uses the process lifecycle, so onAppResumed fires each time the whole app comes to the
        // foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            with(appUpdateController) {
                AppUpdateServices
                    .instance
                    .notificationManager(context)
                    .run {
                        // The channel is only created when absent, so a second onCreate keeps the
                        // existing one.
                        if (getNotificationChannel("com.pritario.feature.appupdate") == null) {
                            NotificationChannel(
                                "com.pritario.feature.appupdate",
                                appUpdateController.appContext.getString(R.string.app_update_notification_channel_name),
                                NotificationManager.IMPORTANCE_HIGH
                            ).apply {
                                description = appUpdateController
                                    .appContext.getString(R.string.app_update_notification_channel_description)
                                createNotificationChannel(this)
                            }
                        }
                    }
            }
        }

        appUpdateController.checkForUpdates(this)
    }

    override fun onCreateNavGraph(navInflater: NavInflater): NavGraph {
        Logger.debug(TAG, "onCreate Navigation Graph")
        return navInflater.inflate(R.navigation.nav_graph_appupdate)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUpdateServices.instance.firebaseRemoteConfigFetcher().apply {
            // Stops remote config events from reaching a destroyed feature. The next line also
            // stops resume callbacks.
            deleteObserver(remoteConfigEventObserver)
        }
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    override fun onUpdate() {
        // Repeats the update check that onCreate makes.
        appUpdateController.checkForUpdates(this)
    }

    companion object {
        private const val TAG = "AppUpdateFeature"
        /**
         * Also serves as one of the two feature names passed to destroyFeatures.
         */
        const val APP_UPDATE = "app_update"
    }
}
