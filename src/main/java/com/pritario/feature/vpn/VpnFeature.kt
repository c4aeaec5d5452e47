/*
 * Connects the VPN SDK to the app's feature framework and turns VPN state, Wi-Fi scan results and
 * entitlement into notifications, analytics and broadcasts. onCreate initialises properties,
 * builds the SDK singleton from the configured environment and config bytes, and registers a
 * licensing handler. The feature starts observing entitlement only when the SDK reports ready. An
 * ENABLED entitlement runs setupResources, which attaches the state observer, Wi-Fi receiver,
 * alert-level sources, timeout telemetry, notification channel and network callback; any other
 * value, and onDestroy, run removeResources to detach them. While set up, each VPN state change
 * picks a notification from the state and the last scan issueType, cancels the other notifications
 * and rebroadcasts the state.
 */
package com.pritario.feature.vpn

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ShortcutInfo
import android.content.res.Configuration
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import com.appcore.wifi.network.NetworkTrustStore
import app.core.features.vpn.AlertHandler
import app.core.features.vpn.CompromisedConnectedNotification
import app.core.features.vpn.ConnectionErrorNotification
import app.core.features.vpn.ConnectionErrorWhenCompromisedNotification
import app.core.features.vpn.HostileFailureNotification
import app.core.features.vpn.NotificationHelper
import platform.sdk.security.wifi.AppServices
import app.core.features.vpn.VpnActionHandler
import app.core.features.vpn.VpnFsmStateObserver
import app.core.features.vpn.VpnManager
import app.core.features.vpn.VpnNotification
import app.core.features.vpn.VpnOffNotification
import app.core.features.vpn.WarningConnectedNotification
import app.core.features.vpn.WifiNetworkCallback
import app.core.features.vpn.fsm.VpnFsmProvider
import app.core.features.vpn.telemetry.VpnConnectionAttemptTimeoutTelemetry
import com.pritario.appsdk.FeatureMetadata
import com.lanretro.symlog.Logger
import app.tunnel.client.VpnSdk
import app.tunnel.client.VpnSdkObserver
import app.tunnel.client.notification.NotificationConfig
import com.google.android.material.color.MaterialColors
import com.pritario.appsdk.App
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureStatus
import com.pritario.feature.common.WifiScanResult
import com.reliancejio.mobilesecurity.R
import com.drariro.sdk.DrariRoState
import com.drariro.sdk.api.ApiEnv
import com.lanretro.nlt.NortonLicensing
import com.lanretro.propertymanager.PropertyManager
import java.util.concurrent.TimeUnit

@Suppress("LargeClass", "TooManyFunctions")
open class VpnFeature(context: Context, metadata: FeatureMetadata) :
    Feature(context, metadata) {
    /**
     * Observation of this starts only inside onVPNSdkReadyObserver, so entitlement changes have no
     * effect until the SDK is ready.
     */
    override val entitlement: LiveData<FeatureStatus.Entitlement> by FeatureStatus.EntitlementDelegate()
    /**
     * Stable for the feature's life; it follows whichever alertHandler setupResources created
     * and drops it again in removeResources.
     */
    private val alertLevelDelegate = MediatorLiveData<FeatureStatus.AlertLevel>()
    private val shortcutInfo = MutableLiveData<ShortcutInfo>()
    /**
     * Non-null only between registerWifiBroadcastReceiver and unregisterWifiBroadcastReceiver; its
     * lastScanResult feeds both vpnStateObserver and wifiScanResultObserver.
     */
    internal var wifiBroadcastReceiver: WifiBroadcastReceiver? = null
    /**
     * This field and the two below are created in setupResources and set back to null in
     * removeResources.
     */
    private var alertHandler: AlertHandler? = null
    private var wifiNetworkCallback: WifiNetworkCallback? = null
    private var onVpnConnectionAttemptTimeoutTelemetryDispatches: VpnConnectionAttemptTimeoutTelemetry? = null
    /**
     * Has no value until entitlement first emits, then holds DONE after setup and REQUIRED after
     * teardown.
     */
    private var _setup = MutableLiveData<FeatureStatus.Setup>()
    /**
     * Runs on every entitlement emission. ENABLED builds resources and marks setup done. Any other
     * value disconnects, tears resources down, marks setup required and then shuts the SDK
     * singleton down last.
     */
    private val entitlementObserver = Observer<FeatureStatus.Entitlement> { entitlement ->
        if (entitlement == FeatureStatus.Entitlement.ENABLED) {
            setupResources()
            _setup.value = FeatureStatus.Setup.DONE
        } else {
            VpnManager().disconnect()
            removeResources()
            _setup.value = FeatureStatus.Setup.REQUIRED
            VpnSdk.getInstance().shutdown()
        }
    }
    /**
     * Given to the SDK builder as its onReady callback. The feature itself is the lifecycle owner
     * for the entitlement observation, so that observation follows the feature's lifecycle.
     */
    private val onVPNSdkReadyObserver = VpnSdkObserver<Void> {
        Logger.debug(TAG, "vpn sdk is ready")
        val entitlementLiveData = this.entitlement
        entitlementLiveData.observe(this, entitlementObserver)
        // Set only after the entitlement observer is attached.
        VpnUtils.isSDKReady.value = true
    }
    @VisibleForTesting
    val vpnStateObserver = VpnSdkObserver<DrariRoState> { vpnState ->
        Logger.info(TAG, "DrariRo State: " + vpnState.state)
        // Null once the receiver is torn down or when no scan result is stored; every issueType
        // check below then falls to its default branch.
        val wifiScanResult: WifiScanResult? =
            wifiBroadcastReceiver?.lastScanResult?.value
        VpnUtils().updateWifiScanResult(context, wifiScanResult)

        Logger.debug(TAG, "WifiScanResult Issue Type " + wifiScanResult?.issueType)

        // Ordinal 3 is the connected state, ordinal 4 the connection error state
        when (vpnState.state?.ordinal) {
            3 -> {
                // Connected-state notifications are shown only in auto mode and only if the user
                // has not opted out; in manual mode the branch just cancels notifications.
                if (VpnUtils().isAutoModeOn(context)) {
                    Logger.debug(TAG, "Successful auto vpn connection.")
                    val brandedAppName = NetworkTrustStore().getBrandedAppName(context)
                    val sharedPreferences = context.getSharedPreferences(
                        "preference_vpn_utils",
                        Context.MODE_PRIVATE
                    )

                    // One opt-out flag covers both the compromised and the warning notification.
                    if (!sharedPreferences.getBoolean(
                            "key_dont_show_again_notification_warning_or_threat",
                            false
                        )
                    ) {
                        // issueType 2 uses the compromised notification and description, and 1
                        // uses the warning pair; any other value, including null, shows nothing
                        // but still reaches the cancel below.
                        if (wifiScanResult?.issueType == 2) {
                            vpnConnectNotify(
                                CompromisedConnectedNotification(),
                                getString(
                                    context,
                                    R.string.vpn_notification_description_compromised,
                                    brandedAppName
                                )
                            )
                            // Passing true is what makes sendVpnConnectedTelemetry actually send
                            // the event.
                            sendVpnConnectedTelemetry(
                                "#VPNStarted #CompromisedNetwork",
                                true
                            )
                        } else if (wifiScanResult?.issueType == 1) {
                            vpnConnectNotify(
                                WarningConnectedNotification(),
                                getString(
                                    context,
                                    R.string.vpn_notification_description_warning,
                                    brandedAppName
                                )
                            )
                            sendVpnConnectedTelemetry("#VPNStarted #UnsecureNework", true)
                        }
                    }
                }
                // The connected state cancels 1504–1506, the error state cancels 1501–1503, and
                // any other state cancels all six.
                cancelNotifications(1504, 1505, 1506)
            }
            // issueType selects the risk level and description text, and a HOSTILE_NETWORK error
            // selects HostileFailureNotification over the generic error notifications. Example:
            // issueType 1 with HOSTILE_NETWORK gives risk level "Warning" with the uncompromised
            // hostile description; issueType 2 with another error gives
            // ConnectionErrorWhenCompromisedNotification.
            4 -> {
                val issue = wifiScanResult?.issueType
                if (issue == 2) {
                    if (vpnState.error == DrariRoState.Errors.HOSTILE_NETWORK) {
                        val hostileFailureNotification = HostileFailureNotification()
                        hostileFailureNotification.setRiskLevel("Threat")
                        vpnConnectionFailureNotify(
                            hostileFailureNotification,
                            getString(
                                context,
                                R.string.vpn_notification_description_hostile_network_connection_error_when_compromised
                            )
                        )
                    } else {
                        val connectionErrorWhenCompromisedNotification =
                            ConnectionErrorWhenCompromisedNotification()
                        vpnConnectionFailureNotify(
                            connectionErrorWhenCompromisedNotification,
                            getString(context, R.string.vpn_notification_description_connection_error_when_compromised)
                        )
                    }
                } else if (issue == 1) {
                    if (vpnState.error == DrariRoState.Errors.HOSTILE_NETWORK) {
                        val hostileFailureNotification = HostileFailureNotification()
                        hostileFailureNotification.setRiskLevel("Warning")
                        vpnConnectionFailureNotify(
                            hostileFailureNotification,
                            getString(
                                context,
                                R.string.vpn_notification_description_hostile_network_connection_error_when_uncompromised
                            )
                        )
                    } else {
                        val connectionErrorNotification = ConnectionErrorNotification()
                        vpnConnectionFailureNotify(
                            connectionErrorNotification,
                            getString(context, R.string.vpn_notification_description_connection_error)
                        )
                    }
                } else {
                    // Covers null and every issueType other than 1 and 2; the hostile case reuses
                    // the uncompromised description but with risk level "Safe".
                    if (vpnState.error == DrariRoState.Errors.HOSTILE_NETWORK) {
                        val hostileFailureNotification = HostileFailureNotification()
                        hostileFailureNotification.setRiskLevel("Safe")
                        vpnConnectionFailureNotify(
                            hostileFailureNotification,
                            getString(
                                context,
                                R.string.vpn_notification_description_hostile_network_connection_error_when_uncompromised
                            )
                        )
                    } else {
                        val connectionErrorNotification = ConnectionErrorNotification()
                        vpnConnectionFailureNotify(
                            connectionErrorNotification,
                            getString(context, R.string.vpn_notification_description_connection_error)
                        )
                    }
                }

                cancelNotifications(1501, 1502, 1503)
            }
            else -> {
                Logger.debug(TAG, "Cancelling existing notifications sent for connected/error states")
                cancelNotifications(1501, 1502, 1503, 1504, 1505, 1506)
            }
        }
        // Runs for every state, after the notification handling.
        sendVpnStateBroadcast(vpnState.state)
    }
    /**
     * Given to the SDK builder's onDeviceUnauthenticated callback in initDrariRoSdk.
     */
    private val deviceUnauthenticatedObserver = DeviceUnauthenticatedObserver(context)
    /**
     * Fires on each lastScanResult change while set up. It shows the VPN-off notification only
     * when issueType is 0, the VPN is disconnected, auto mode is on, the secure-network opt-out is
     * unset, and isVpnNeedToTrigger is true. That flag is set in vpnConnectNotify.
     */
    private val wifiScanResultObserver = Observer<WifiScanResult?> {
        if (it?.issueType == 0 && !VpnUtils().isVpnConnected() &&
            VpnUtils().isAutoModeOn(context)
        ) {
            val sharedPreferences =
                context.getSharedPreferences("preference_vpn_utils", Context.MODE_PRIVATE)

            if (!sharedPreferences.getBoolean("key_dont_show_again_notification_secure", false) &&
                NotificationHelper.isVpnNeedToTrigger
            ) {
                showVpnOffNotification()
            }
        }
    }

    /**
     * The hashtag string is "#VPN", then userStatus, protectionStatus and hashTags, joined by
     * spaces. Example: hashTags "#VPNStarted #UnsecureNework" ends the string after both status
     * values. Both statuses are read even when isNotificationAction is false, but nothing is sent
     * then.
     */
    private fun sendVpnConnectedTelemetry(hashTags: String, isNotificationAction: Boolean) {
        val userStatus = VpnUtils().getUserStatus(context)
        val protectionStatus = VpnUtils().getProtectionStatus()
        if (isNotificationAction) {
            val event = AppServices.analytics()
            event.setHashtags("#VPN $userStatus $protectionStatus $hashTags")
            event.send("privacy:auto vpn started notification:displayed")
        }
    }

    /**
     * Posts through the shared notification helper with this app's package name set on the
     * notification.
     */
    private fun showVpnOffNotification() {
        val vpnOffNotification = VpnOffNotification()
        vpnOffNotification.content = context.getString(
            R.string.vpn_notification_description_vpn_off_secure_network
        )
        vpnOffNotification.packageName = context.packageName
        AppServices.notificationHelper(context)
            .showNotification(vpnOffNotification)
    }

    /**
     * lastScanResult is seeded with the current scan result before registration, so the observer
     * attached in setupResources receives a value without waiting for a broadcast. The three
     * custom actions are received through the app's broadcast manager, not the system one.
     */
    private fun registerWifiBroadcastReceiver() {
        wifiBroadcastReceiver = WifiBroadcastReceiver()
        wifiBroadcastReceiver?.let {
            it.lastScanResult.value = NetworkTrustStore().currentScanResult(context)
            val intentFilter = IntentFilter().apply {
                addAction("TurnOnVPN")
                addAction("WifiScanEnd")
                addAction("UpdateSuppressedWarningWifiList")
            }
            AppServices.broadcastManager(context)
                .registerReceiver(wifiBroadcastReceiver!!, intentFilter)
        }
    }

    /**
     * Requests callbacks for networks with Wi-Fi transport. The instance is kept so that
     * unregisterCellularNetworkCallback can remove the same object.
     */
    private fun registerCellularNetworkCallback() {
        wifiNetworkCallback = WifiNetworkCallback(context)
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
        var connectivityManager =
            AppServices.connectivityManager(context)
        connectivityManager.registerNetworkCallback(request, wifiNetworkCallback!!)
    }

    /**
     * Receivers read the state from the "VpnState" extra of the "VpnStateChange" action.
     */
    private fun sendVpnStateBroadcast(state: DrariRoState.State) {
        val intent = Intent("VpnStateChange")
        intent.putExtra("VpnState", state)
        Logger.debug(TAG, "Broadcasting vpn state")
        AppServices.broadcastManager(context)
            .sendBroadcast(intent)
    }

    /**
     * Order matters here: the auto-mode state is settled first, then the VPN state observer and
     * the receiver, whose seeded scan result the scan observer then reads. Alert sources and
     * telemetry follow, and the channel exists before notifications are posted through it.
     */
    private fun setupResources() {
        Logger.debug(TAG, "setting up resources")
        val sharedPreferences =
            context.getSharedPreferences(
                "VPNPreference",
                Context.MODE_PRIVATE
            )
        // A missing IsVPNAutoModeOn key is treated as an upgrade: auto mode is set off and a
        // manual-mode event is sent. Otherwise the stored value is pushed into autoModeState for
        // its observers.
        if (!sharedPreferences.contains("IsVPNAutoModeOn")) {
            VpnUtils().setAutoModeOn(context, false)
            val event = AppServices.analytics()
            event.attributes["hashtags"] = "#VPN #AppUpgrade"
            event.send("privacy:switch to manual mode")
        } else {
            VpnUtils.autoModeState.value = VpnUtils().isAutoModeOn(context)
        }

        // The receiver is created after this call, so any state delivered before
        // registerWifiBroadcastReceiver sees a null scan result.
        VpnManager().addStateObserver(vpnStateObserver)
        registerWifiBroadcastReceiver()
        wifiBroadcastReceiver?.lastScanResult?.observe(
            this,
            wifiScanResultObserver
        )
        // The handler's three sources merge into its alertLevelLiveData, which is forwarded into
        // alertLevelDelegate for alertLevel readers. removeResources detaches these same sources.
        alertHandler = AlertHandler(context).apply {
            alertLevelLiveData.addSource(VpnUtils.autoModeState, autoModeObserver)
            alertLevelLiveData.addSource(VpnUtils.alertStateLiveData, alertStateObserver)
            alertLevelLiveData.addSource(VpnUtils().getStatusLiveData(statusKey), statusObserver)
            alertLevelDelegate.addSource(alertLevelLiveData) { alertLevelDelegate.value = it }
        }

        // The feature is passed in as the lifecycle owner for the FSM state observation attached
        // in apply.
        onVpnConnectionAttemptTimeoutTelemetryDispatches = VpnConnectionAttemptTimeoutTelemetry(
            VpnFsmProvider.getInstance().fsm.stateLiveData,
            context,
            this@VpnFeature
        ).apply {
            vpnFsmState.observe(lifecycleOwner, stateObserver)
        }

        // Notification channels exist only from API 26. The null check skips re-creation when
        // setup runs again, and vpn_title serves as both name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationHelper = AppServices.notificationHelper(context)
            if (notificationHelper.notificationManager.getNotificationChannel("com.pritario.feature.vpn") == null) {
                val channelName = notificationHelper.context.getString(R.string.vpn_title)
                val channel = NotificationChannel(
                    "com.pritario.feature.vpn",
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                channel.description = notificationHelper.context.getString(R.string.vpn_title)
                notificationHelper.notificationManager.createNotificationChannel(channel)
            }
        }

        registerCellularNetworkCallback()

        // Built with the FSM state LiveData; no reference to it is kept.
        VpnFsmStateObserver(context, VpnFsmProvider.getInstance().fsm.stateLiveData)
    }

    /**
     * Runs on a non-ENABLED entitlement and again from onDestroy. Each step that uses a field
     * checks it for null, so a repeated call skips those steps.
     */
    private fun removeResources() {
        Logger.debug(TAG, "cleaning up resources")
        VpnManager().removeStateObserver(vpnStateObserver)
        // Run before unregisterWifiBroadcastReceiver, which nulls the field.
        wifiBroadcastReceiver?.lastScanResult?.removeObserver(wifiScanResultObserver)
        unregisterWifiBroadcastReceiver()
        wifiBroadcastReceiver = null
        // Must detach before alertHandler is cleared, or the delegate would keep forwarding from
        // the old handler.
        alertHandler?.apply {
            alertLevelLiveData.removeSource(VpnUtils.autoModeState)
            alertLevelLiveData.removeSource(VpnUtils.alertStateLiveData)
            alertLevelLiveData.removeSource(VpnUtils().getStatusLiveData(statusKey))
            alertLevelDelegate.removeSource(alertLevelLiveData)
        }
        alertHandler = null
        onVpnConnectionAttemptTimeoutTelemetryDispatches?.apply {
            vpnFsmState.removeObserver(stateObserver)
        }
        onVpnConnectionAttemptTimeoutTelemetryDispatches = null

        // Deleting the channel here means the next setupResources creates it again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationHelper = AppServices.notificationHelper(context)
            if (notificationHelper.notificationManager.getNotificationChannel("com.pritario.feature.vpn") != null) {
                notificationHelper.notificationManager.deleteNotificationChannel("com.pritario.feature.vpn")
            }
        }

        unregisterCellularNetworkCallback()
    }

    /**
     * After the first call the field is null, so a repeated call does nothing.
     */
    private fun unregisterCellularNetworkCallback() {
        if (wifiNetworkCallback != null) {
            var connectivityManager =
                AppServices.connectivityManager(context)
            connectivityManager.unregisterNetworkCallback(wifiNetworkCallback!!)
            wifiNetworkCallback = null
        }
    }

    /**
     * Writes null into lastScanResult before unregistering, so observers still attached see the
     * result cleared.
     */
    private fun unregisterWifiBroadcastReceiver() {
        wifiBroadcastReceiver?.let { receiver ->
            receiver.lastScanResult.value = null
            AppServices.broadcastManager(context).unregisterReceiver(receiver)
        }
        wifiBroadcastReceiver = null
    }

    /**
     * The package name is passed as the notification tag, so only notifications posted with that
     * tag and one of these IDs are removed.
     */
    private fun cancelNotifications(vararg notificationIds: Int) {
        for (notificationId in notificationIds) {
            AppServices.notificationHelper(context)
                .notificationManager.cancel(context.packageName, notificationId)
        }
    }

    /**
     * Always returns the same delegate, so observers stay attached while alert handlers come and
     * go.
     */
    override val alertLevel: LiveData<FeatureStatus.AlertLevel>?
        get() = alertLevelDelegate

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.debug(TAG, "Feature config changed")
    }

    /**
     * Properties must be initialised before initDrariRoSdk reads the VPN environment and config
     * from them.
     */
    override fun onCreate() {
        super.onCreate()
        Logger.debug(TAG, "Feature created")
        PropertyManager.init(context.applicationContext)
        initDrariRoSdk()
        // Registers a handler factory with the licensing object; its only handler is a
        // VpnActionHandler.
        registerNLTHandler()
        // Checked only after the SDK build, and only if it did not throw.
        updateVpnPermissionState()
    }

    /**
     * Each read wraps _setup in a new distinct-until-changed LiveData, so an observer of one
     * wrapper gets DONE or REQUIRED only when the value differs from the last one it saw.
     */
    override val setup: LiveData<FeatureStatus.Setup>?
        get() = Transformations.distinctUntilChanged(_setup)

    /**
     * Setting isVpnNeedToTrigger here is what allows wifiScanResultObserver to show the VPN-off
     * notification later; the failure path below does not set it.
     */
    @VisibleForTesting
    open fun vpnConnectNotify(notify: VpnNotification, content: String) {
        NotificationHelper.isVpnNeedToTrigger = true
        // The package name is set on the object that withContent returns.
        notify.withContent(content).packageName = context.packageName
        AppServices.notificationHelper(context)
            .showNotification(notify)
    }

    @VisibleForTesting
    open fun vpnConnectionFailureNotify(notify: VpnNotification, content: String) {
        notify.withContent(content).packageName = context.packageName
        AppServices.notificationHelper(context)
            .showNotification(notify)
    }

    /**
     * The environment is matched case-insensitively, so "PROD" or "Prod" gives PRODUCTION. A
     * missing or unknown environment, or a missing config, throws IllegalArgumentException, which
     * propagates out of onCreate.
     */
    private fun getDrariRoSdkConfig(): Pair<ApiEnv, ByteArray> {
        val drariRoSdkConfig =
            PropertyManager()
        val environment = PropertyManager.getProperty(PROPERTY_VPN_ENVIRONMENT)
        val env = when {
            VPN_ENVIRONMENT_PROD.equals(environment, ignoreCase = true) -> ApiEnv.PRODUCTION
            VPN_ENVIRONMENT_STAGING.equals(environment, ignoreCase = true) -> ApiEnv.STAGING
            else -> throw IllegalArgumentException("unknown vpn environment! set appropriate environment in " +
                    "properties file")
        }
        val vpnConfigData = PropertyManager.getProperty(PROPERTY_VPN_CONFIG)
        if (vpnConfigData == null || vpnConfigData.isEmpty()) throw IllegalArgumentException("set appropriate" +
                " vpn config data in properties file!")
        val vpnConfigBytes = getByteArray(vpnConfigData)
        return Pair(env, vpnConfigBytes)
    }

    /**
     * Parses comma-separated decimal values, and toByte keeps only the low eight bits. Example:
     * "12,200" gives bytes 12 and -56. An entry with spaces or non-digits makes toInt throw
     * NumberFormatException.
     */
    private fun getByteArray(vpnConfig: String): ByteArray {
        val byteStringList = vpnConfig.split(",")
        val byteArray = ByteArray(byteStringList.size)
        for ((index, value) in byteStringList.withIndex()) {
            byteArray[index] = value.toInt().toByte()
        }
        return byteArray
    }

    /**
     * The application context must be an App, or the cast throws ClassCastException. The builder
     * attaches the ready and unauthenticated observers, so setup begins only through the SDK's
     * onReady callback.
     */
    private fun initDrariRoSdk() {
        val drariRoSdkConfig = getDrariRoSdkConfig()
        val currentApp = context.applicationContext as App
        VpnSdk.Builder(
            currentApp, drariRoSdkConfig.second
        )
            .apiEnv(drariRoSdkConfig.first)
            .logLevel(3)
            .notificationConfig(
                NotificationConfig.Builder()
                    .appName(context.applicationInfo.labelRes)
                    .smallIcon(NetworkTrustStore().resolveAttribute(context,
                        R.attr.companyNotificationSmallLogo))
                    .largeIcon(NetworkTrustStore().resolveAttribute(context,
                        R.attr.companyNotificationLargeLogo))
                    .color(MaterialColors.getColor(context, R.attr.colorTextNotification, 0))
                    .contentIntent(getDefaultPendingIntent(context))
                    .connectingTitle(R.string.notification_connecting_tite_text)
                    .connectingText(R.string.notification_connecting_text)
                    .connectedTitle(R.string.notification_connected_title_text)
                    .connectedText(R.string.notification_connected_text)
                    .noNetworkTitle(R.string.notification_no_network_title_text)
                    .noNetworkText(R.string.notification_no_network_text)
                    .disconnectedTitle(R.string.notification_disconnected_title_text)
                    .disconnectedText(R.string.notification_disconnected_text)
                    .build()
            )
            .autoReconnect(true)
            .onReady(onVPNSdkReadyObserver)
            .onDeviceUnauthenticated(deviceUnauthenticatedObserver)
            .apiTimeout(VPN_SDK_API_TIMEOUT_IN_SEC, TimeUnit.SECONDS)
            .build()
    }

    private fun getDefaultPendingIntent(context: Context): PendingIntent {
        val currentApp = context.applicationContext as App
        val uri = Uri.parse(
            "scheme://privacy/main/vpn_main_fragment"
                .replace("scheme", currentApp.deepLinkScheme)
        )
        val intent = Intent(
            Intent.ACTION_VIEW,
            uri
        ).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            `package` = context.packageName
        }
        return PendingIntent.getActivity(context, 0, intent, 0)
    }

    private fun registerNLTHandler() {
        val nortonLicensing = NortonLicensing(context)
        nortonLicensing.registerHandlerFactory(object : NortonLicensing.HandlerFactory {
            override fun getActionHandlers(): List<NortonLicensing.ActionHandler> =
                listOf(VpnActionHandler(context))
        })
    }

    /**
     * Runs only while key_vpn_permission_granted is absent, so the value is stored once. A null
     * result from prepare counts as granted.
     */
    private fun updateVpnPermissionState() {
        if (!NetworkTrustStore().getPreferences(context).contains("key_vpn_permission_granted"))
             {
            val isVpnPermissionGranted = VpnManager().prepare(context) == null
            Logger.debug(TAG, "KEY_IS_VPN_PERMISSION_GRANTED created with value $isVpnPermissionGranted")
            NetworkTrustStore().setVpnPermissionGranted(context, isVpnPermissionGranted)
        }
    }

    override val shortcut: LiveData<ShortcutInfo>?
        get() = shortcutInfo

    override fun onCreateNavGraph(navInflater: NavInflater): NavGraph? {
        Logger.debug(TAG, "onCreate Navigation Graph")
        return navInflater.inflate(R.navigation.nav_graph_vpnsecurity)
    }

    /**
     * The entitlement observer is removed first so that no late emission runs setupResources again
     * during teardown; super runs last.
     */
    override fun onDestroy() {
        Logger.debug(TAG, "Feature destroyed")
        entitlement.removeObserver(entitlementObserver)
        removeResources()
        super.onDestroy()
    }

    /**
     * Open for tests, so a subclass can replace the resource lookups used by the notification
     * branches.
     */
    @VisibleForTesting
    open fun getString(context: Context, resId: Int): String {
        return context.getString(resId)
    }

    @VisibleForTesting
    open fun getString(context: Context, resId: Int, formatArg: String): String {
        return context.getString(resId, formatArg)
    }

    companion object {
        private const val PROPERTY_VPN_CONFIG = "vpn.config"
        private const val PROPERTY_VPN_ENVIRONMENT = "vpn.environment"
        private const val TAG = "VpnFeature"
        private const val VPN_ENVIRONMENT_PROD = "prod"
        private const val VPN_ENVIRONMENT_STAGING = "staging"
        /**
         * Passed to apiTimeout together with TimeUnit.SECONDS.
         */
        private const val VPN_SDK_API_TIMEOUT_IN_SEC = 20L
    }
}
