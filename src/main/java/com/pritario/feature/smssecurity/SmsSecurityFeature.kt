/*
 * Connects an SMS filtering feature to the app host. It publishes setup and alert-level status
 * from the permission state and the stored message list, decides whether a blocked SMS appears as
 * an overlay dialog or as a notification, and stores each blocked message through the repository.
 * onCreate starts everything: it schedules the scan job, watches entitlement to queue the intro
 * dialog for upgraded installs, and registers for process resume so allMessages is refreshed. Each
 * allMessages emission then recomputes setup and alert level. Flags in the "SmsSecurity" shared
 * preferences gate the intro dialog, the intro notification and the risky message dialog.
 * requestRequiredPermissions must run before onRequestPermissionsResult, because the two share a
 * flag.
 */
package com.pritario.feature.smssecurity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.Transformations
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import com.pritario.appsdk.App
import com.pritario.appsdk.EntryPoint
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureMetadata
import com.pritario.appsdk.FeatureStatus
import com.pritario.feature.smssecurity.analytics.SmsSecurityAnalytics
import com.pritario.feature.smssecurity.database.MarkedSmsMessage
import com.pritario.feature.smssecurity.database.MarkedSmsMessageRepository
import com.pritario.feature.smssecurity.smsmanager.SmsMessage
import com.pritario.feature.smssecurity.utils.RefreshableLiveData
import com.pritario.permission.PermissionUtils
import com.lanretro.cws.utils.CwsUtils
import com.lanretro.symlog.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Implements LifecycleObserver so the same instance can be registered on the process lifecycle in
 * onCreate and receive ON_RESUME through onAppResumed.
 */
class SmsSecurityFeature(context: Context, metadata: FeatureMetadata) : Feature(context, metadata), LifecycleObserver {
    companion object {
        private const val TAG = "SmsSecurityFeature"
        /**
         * Passed with every permission request made by requestRequiredPermissions;
         * onRequestPermissionsResult ignores results carrying any other code.
         */
        internal const val PERMISSION_REQUEST_CODE: Int = 5000
        internal val REQUIRED_PERMISSIONS: Array<String> =
            arrayOf(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS)
        internal const val SHARED_PREFERENCES_KEY_HAS_SHOWN_SETUP: String = "hasShownSetup"
        internal const val SHARED_PREFERENCES_KEY_HAS_SHOWN_INTRO_NOTIFICATION: String =
            "hasShownIntroNotification"
        internal const val SHARED_PREFERENCES_KEY_IS_SHOW_RISKY_MESSAGE_DIALOG_ALLOWED: String =
            "isShowRiskyMessageDialogAllowed"
        internal const val SHARED_PREFERENCES_NAME: String = "SmsSecurity"
        private var NOTIFICATION_BLOCKED_SMS_MESSAGE_DELAY_IN_MS: Long = 3_000

        /**
         * Throws ClassCastException if the application context is not an App.
         */
        fun getApp(context: Context): App = context.applicationContext as App

        /**
         * Returns the SMS security feature registered in the app, or null if there is none.
         */
        fun getFeature(context: Context): SmsSecurityFeature? =
            (context.applicationContext as App).features.firstOrNull { it.featureId == "message_filter" } as? SmsSecurityFeature
    }

    /**
     * Coroutines launched here are tied to the feature's own lifecycle, so the sync, the inserts
     * and the notification posts are cancelled once it is destroyed.
     */
    val scope: CoroutineScope = lifecycleScope
    /**
     * The primary constructor uses these defaults; the secondary constructor replaces them after
     * initialization.
     */
    private var permissionUtils: PermissionUtils = PermissionUtils()
    private var smsSecurityNotificationCreator: SmsSecurityNotificationCreator = DefaultSmsSecurityNotificationCreator()
    /**
     * Written only by updateSetupAndAlertLevel, so it holds no value until allMessages first
     * emits.
     */
    private val alertLevelLiveData: MutableLiveData<FeatureStatus.AlertLevel> = MutableLiveData()
    private val setupLiveData: MutableLiveData<FeatureStatus.Setup> = MutableLiveData()
    override val entitlement: LiveData<FeatureStatus.Entitlement> by FeatureStatus.EntitlementDelegate()
    /**
     * Created on first use, which is normally the allMessages observer or the sync launched in
     * onCreate.
     */
    val repository: MarkedSmsMessageRepository by lazy { MarkedSmsMessageRepository(context) }
    val allMessages: RefreshableLiveData<List<SmsMessage>> by lazy { repository.allMessages }
    /**
     * Captured before the system dialog appears. shouldShowRationale is false both before a first
     * request and after a permanent denial, so false both before and after means the user had
     * already chosen never ask again.
     */
    private var shouldGoToApplicationSettingsForPermissionRequest: Boolean = false
    /**
     * Queues the intro dialog only when all three hold: the feature is ENABLED, the install is an
     * upgrade, and setup or intro was never marked shown. Fresh installs never get it here. first
     * throws NoSuchElementException if no entry point has purpose HomeDialog and spec
     * sms_intro_fragment. The notification is also posted only while the app is in the background,
     * and at most once because the flag is persisted.
     */
    private val entitlementObserver: Observer<FeatureStatus.Entitlement> =
        Observer<FeatureStatus.Entitlement>() {
            Logger.d(TAG, "featureEntitlement: ${it.name}")
            if (it == FeatureStatus.Entitlement.ENABLED && isUpgradeUser && !hasShownSetupOrIntro) {
                Logger.d(TAG, "Setting intro dialog")
                mainUiPopUpDialog.value =
                    entryPoints.first { it.purpose == "HomeDialog" && it.spec == "sms_intro_fragment" }
                if (!isAppInForeground && !hasShownIntroNotification) {
                    Logger.d(TAG, "Posting intro notification")
                    smsSecurityNotificationCreator.create(context).post(SmsIntroNotification())
                    hasShownIntroNotification = true
                }
            }
        }

    /**
     * Null means no home dialog. getEntryPoints maps it to a list of zero or one entry, and it is
     * cleared when hasShownSetupOrIntro is set to true.
     */
    @VisibleForTesting
    val mainUiPopUpDialog: MutableLiveData<EntryPoint?> = MutableLiveData()

    // An upgrade user has a last update time that differs from the first install time
    private val isUpgradeUser: Boolean by lazy {
        try {
            val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // Equal timestamps mean the package was never updated after install, so the install
            // counts as fresh. The lazy delegate computes this once per feature instance.
            packageInfo.firstInstallTime != packageInfo.lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.log(Log.ERROR, TAG, "package not found", e)
            // cant find the package assume upgrade user
            true
        }
    }

    /**
     * Evaluated on every read, so it reflects the current foreground state of the app.
     */
    private val isAppInForeground: Boolean
        get() = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    /**
     * Read from preferences on every access, defaulting to false. The write uses apply, so it is
     * saved asynchronously.
     */
    private var hasShownIntroNotification: Boolean
        get() = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            .getBoolean(SHARED_PREFERENCES_KEY_HAS_SHOWN_INTRO_NOTIFICATION, false)
        set(value) {
            context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(SHARED_PREFERENCES_KEY_HAS_SHOWN_INTRO_NOTIFICATION, value).apply()
        }

    var hasShownSetupOrIntro: Boolean
        get() = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            .getBoolean(SHARED_PREFERENCES_KEY_HAS_SHOWN_SETUP, false)
        set(value) {
            // Only true clears the pending dialog. Setting false leaves mainUiPopUpDialog as is,
            // and the intro is queued again only on a later entitlement emission.
            if (value) {
                mainUiPopUpDialog.value = null
            }

            context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(SHARED_PREFERENCES_KEY_HAS_SHOWN_SETUP, value).apply()
        }

    /**
     * The primary constructor's initializers run first with the default helpers, then these
     * replace them. Observers read the fields at call time, so the injected instances are the ones
     * used.
     */
    constructor(
        context: Context,
        metadata: FeatureMetadata,
        permissionUtils: PermissionUtils,
        smsSecurityNotificationCreator: SmsSecurityNotificationCreator
    ) : this(context, metadata) {
        this.permissionUtils = permissionUtils
        this.smsSecurityNotificationCreator = smsSecurityNotificationCreator
    }

    /**
     * Returns true if all required permissions have been granted, false otherwise.
     */
    fun allRequiredPermissionsGranted(): Boolean =
        permissionUtils.hasPermissions(context, REQUIRED_PERMISSIONS)

    /**
     * Below Q this returns true without checking the overlay setting. On Q and later it returns
     * the result of Settings.canDrawOverlays.
     */
    private fun canDrawOverApps(): Boolean =
        !requireDrawOverPermission() || (requireDrawOverPermission() && hasDrawOverlaysPermission())


    override val alertLevel: LiveData<FeatureStatus.AlertLevel>
        get() = alertLevelLiveData

    /**
     * For HomeDialog the specs are ignored and the result tracks mainUiPopUpDialog. Every other
     * purpose goes to the base implementation.
     */
    override fun getEntryPoints(
        purpose: String,
        specs: Set<String>,
    ): LiveData<List<EntryPoint>> {
        return when (purpose) {
            "HomeDialog" -> {
                Transformations.map(mainUiPopUpDialog) {
                    if (it != null) listOf(it) else emptyList()
                }
            }

            else -> {
                super.getEntryPoints(purpose, specs)
            }
        }
    }

    /**
     * Navigates the user to the application settings.
     *
     * A toast asking for the SMS permission is displayed if the settings could be opened,
     * otherwise a failure toast is displayed.
     *
     * @param [activity] the [Activity] to navigate from.
     */
    private fun goToApplicationSettings(activity: Activity) {
        // openAppSettings reports whether the settings screen was launched, and that choice picks
        // which toast is shown.
        if (permissionUtils.openAppSettings(activity)) {
            Toast.makeText(context, R.string.feature_sms_security_toast_sms_permission_app_settings, Toast.LENGTH_LONG)
                .show()
        } else {
            Toast.makeText(context, R.string.failed_to_launch_app_settings, Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Returns true if the application is authorized to draw a system overlay, false otherwise.
     */
    fun hasDrawOverlaysPermission() = Settings.canDrawOverlays(context)

    /**
     * Handles an incoming blocked [smsMessage].
     *
     * [smsMessage] will trigger a risky message dialog or notification.
     *
     * [smsMessage] will be stored locally.
     */
    fun onBlockedSmsReceived(smsMessage: SmsMessage) {
        // The dialog or notification is triggered synchronously, before the database insert, which
        // is launched in a coroutine and may finish later.
        notifyBlockedSmsMessageReceived(smsMessage)
        insertMarkedSmsMessage(smsMessage)
    }

    /**
     * Registered on the process lifecycle, so this runs whenever the app as a whole returns to the
     * foreground. The refresh re-emits allMessages, which re-evaluates permissions that may have
     * changed in system settings.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onAppResumed() {
        Logger.d(TAG, "onAppResumed")
        allMessages.refresh()
    }

    override fun onCreate() {
        super.onCreate()
        CwsUtils.init(context)
        NewSmsScanJobService.scheduleJob(context, null)
        // Observed with the feature as owner. The first delivery can queue the intro dialog
        // straight away.
        entitlement.observe(this, entitlementObserver)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Every emission, including ones caused by onAppResumed, recomputes both setup and alert
        // level.
        allMessages.observe(this, Observer { updateSetupAndAlertLevel() })
        // Runs asynchronously and is cancelled with scope if the feature is destroyed first.
        scope.launch {
            repository.syncMarkedSmsDatabaseWithSystemSmsDatabase()
        }
    }

    override fun onCreateNavGraph(navInflater: NavInflater): NavGraph =
        navInflater.inflate(R.navigation.nav_graph_smssecurity)

    override fun onDestroy() {
        super.onDestroy()
        // Only these two are removed by hand. The allMessages observer is bound to this lifecycle
        // owner, so LiveData drops it on destroy.
        entitlement.removeObserver(entitlementObserver)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    /**
     * Handles the permissions result.
     *
     * For permissions that have been granted, nothing is done.
     *
     * For [Manifest.permission.READ_SMS] and [Manifest.permission.RECEIVE_SMS] that have been
     * permanently denied, the user may be navigated to the application settings.
     *
     * @param [activity] the [Activity] of the fragment.
     * @param [requestCode] the request code.
     * @param [permissions] the requested permissions.
     * @param [grantResults] the result of each permission request.
     */
    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results for any other request code fall through with no effect.
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                // An empty grantResults array takes this branch, because all returns true for an
                // empty array.
                if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    Logger.d(TAG, "required permissions have all been granted")
                } else if (permissionUtils.shouldShowRationale(activity, REQUIRED_PERMISSIONS)) {
                    Logger.d(TAG, "required permissions have been denied")
                } else {
                    Logger.d(TAG, "required permissions have been denied; user selected never ask again")
                    // Example: the rationale was not showable before the request and the user
                    // denies again, so the flag is true and settings open. If the user picks never
                    // ask again for the first time during this request, the flag was false and
                    // settings stay closed.
                    if (shouldGoToApplicationSettingsForPermissionRequest) {
                        goToApplicationSettings(activity)
                    } else {
                        Logger.d(TAG, "skipping navigation to application settings")
                    }
                }
            }
        }
    }

    /**
     * Requests the permission to draw over other apps.
     */
    fun requestDrawOverlayPermission() = permissionUtils.requestDrawOverlayPermission(context)

    /**
     * Requests all required permissions.
     */
    fun requestRequiredPermissions(fragment: Fragment) {
        with(permissionUtils) {
            // Evaluated before requestPermissions, because the user's answer changes what
            // shouldShowRationale returns afterwards.
            shouldGoToApplicationSettingsForPermissionRequest = !shouldShowRationale(
                fragment.requireActivity(),
                REQUIRED_PERMISSIONS
            )
            fragment.requestPermissions(REQUIRED_PERMISSIONS, PERMISSION_REQUEST_CODE)
        }
    }

    /**
     * Returns true if requires the permission to draw over.
     */
    fun requireDrawOverPermission(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    override val setup: LiveData<FeatureStatus.Setup>
        get() = setupLiveData

    /**
     * Defaults to true, so the overlay dialog is allowed until this is explicitly set to false.
     */
    var isShowRiskyMessageDialogAllowed: Boolean
        get() = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            .getBoolean(SHARED_PREFERENCES_KEY_IS_SHOW_RISKY_MESSAGE_DIALOG_ALLOWED, true)
        set(value) = context.getSharedPreferences(
            SHARED_PREFERENCES_NAME,
            Context.MODE_PRIVATE
        )
            .edit()
            .putBoolean(SHARED_PREFERENCES_KEY_IS_SHOW_RISKY_MESSAGE_DIALOG_ALLOWED, value)
            .apply()

    /**
     * Any exception from the insert is caught and logged, so a failed write does not crash the app
     * or stop the dialog or notification already triggered.
     */
    private fun insertMarkedSmsMessage(smsMessage: SmsMessage) {
        scope.launch {
            try {
                Logger.d(TAG, "writing it into room database")
                repository.insert(MarkedSmsMessage(smsMessage))
            } catch (e: Exception) {
                Logger.e(TAG, "error = $e")
            }
        }
    }

    private fun notifyBlockedSmsMessageReceived(smsMessage: SmsMessage) {
        Logger.d(TAG, "notifying blocked message received")
        // Example: on an API 30 device without overlay permission, or with the dialog preference
        // turned off, the message falls back to a notification.
        if (canDrawOverApps() && isShowRiskyMessageDialogAllowed) {
            showBlockedSmsMessageReceivedPopUpDialog(smsMessage)
        } else {
            showBlockedSmsMessageReceivedNotification(smsMessage)
        }
    }

    private fun showBlockedSmsMessageReceivedNotification(smsMessage: SmsMessage) {
        scope.launch {
            Logger.d(TAG, "showing notification for blocked message received")
            val blockedSmsMessageNotification = BlockedSmsMessageNotification(smsMessage)
            smsSecurityNotificationCreator.create(context).post(blockedSmsMessageNotification)
            // isRepeated is read after posting and only chooses the analytics event name. Both
            // events carry the same hashtag attribute.
            if (blockedSmsMessageNotification.isRepeated) {
                val event = SmsSecurityAnalytics.newEvent()
                event.attributes["hashtags"] = "#OOA"
                event.send("sms security:repeat notification:shown")
            } else {
                val event = SmsSecurityAnalytics.newEvent()
                event.attributes["hashtags"] = "#OOA"
                event.send("sms security:new notification:shown")
            }
        }
    }

    private fun showBlockedSmsMessageReceivedPopUpDialog(smsMessage: SmsMessage) {
        Logger.d(TAG, "showing dialog for blocked message received")

        // FLAG_ACTIVITY_NEW_TASK is required to start an Activity from a non-Activity context.
        // CLEAR_TOP reuses an existing PopUpDialogActivity in the task and clears the activities
        // above it.
        val intent = Intent(context, PopUpDialogActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            .setAction("com.pritario.feature.smssecurity.ACTION_SHOW_RISKY_MESSAGE_FOUND_DIALOG")

        val bundle = Bundle()
        // The message travels as a JSON string under this extra key, so the receiving activity
        // must decode it with the same key and type.
        bundle.putString(
            "com.pritario.feature.smssecurity.INTENT_EXTRA_SMS_MESSAGE",
            Json.encodeToString(smsMessage)
        )

        context.startActivity(intent.putExtras(bundle))
    }

    /**
     * Maps state to status: permissions granted with at least one message gives DONE and MEDIUM,
     * granted with none gives DONE and NONE, and missing permissions give REQUIRED and NEUTRAL.
     * The labels are lambdas, so the strings are looked up only when read.
     */
    private fun updateSetupAndAlertLevel() {
        if (allRequiredPermissionsGranted()) {
            setupLiveData.value = FeatureStatus.Setup.DONE
            // A value that has not loaded yet is null and is treated like an empty list, giving
            // NONE.
            if (allMessages.getValue()?.isNotEmpty() == true) {
                alertLevelLiveData.value = FeatureStatus.AlertLevel.MEDIUM {
                    context.getString(R.string.feature_sms_security_alert_status_medium)
                }
            } else {
                alertLevelLiveData.value = FeatureStatus.AlertLevel.NONE {
                    context.getString(R.string.feature_sms_security_alert_status_none)
                }
            }
        } else {
            setupLiveData.value = FeatureStatus.Setup.REQUIRED
            alertLevelLiveData.value = FeatureStatus.AlertLevel.NEUTRAL {
                context.getString(R.string.feature_sms_security_alert_status_neutral)
            }
        }
    }
}
