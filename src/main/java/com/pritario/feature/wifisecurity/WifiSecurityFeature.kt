/*
 * Runs the Wi-Fi security feature's lifecycle and reporting. When entitlement becomes ENABLED it
 * sets up a notification channel, VPN and scan-state broadcast receivers, a scan scheduler and a
 * Wi-Fi network callback, and registers a report card spec; any other entitlement value tears all
 * of these down again. Scan results are counted from the SQLite table scanned_network_v1, which
 * onCreate creates and a purge listener trims to the last 30 days. alertLevel mirrors the live
 * scan-state receiver's alert level while one exists. networkThreatScan enqueues a worker only
 * when the feature is enabled, the VPN is neither connected nor connecting, and Wi-Fi is
 * connected.
 */
package com.pritario.feature.wifisecurity

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.content.pm.ShortcutInfo
import android.content.res.Configuration
import android.database.Cursor
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import com.pritario.appsdk.Feature
import com.pritario.appsdk.FeatureStatus
import com.lanretro.feature.threatscanner.ThreatScanner
import com.pritario.reportcard.ChartSpecData
import com.pritario.reportcard.ExpandableSpec
import com.pritario.reportcard.FeatureCardSpec
import com.pritario.reportcard.LegendSpec2
import com.pritario.reportcard.PieChartSpec
import com.pritario.reportcard.TileSpec1
import com.pritario.reportcard.internal.ReportCardImpl
import com.drariro.sdk.DrariRoState
import com.reliancejio.mobilesecurity.R
import kotlinx.coroutines.launch
import com.lanretro.symlog.Logger
import com.pritario.appsdk.FeatureMetadata
import platform.sdk.security.wifi.AppServices
import platform.sdk.security.wifi.LocationPermissionReminderScheduler
import platform.sdk.security.wifi.WifiStateNetworkCallback
import java.util.concurrent.TimeUnit

class WifiSecurityFeature(context: Context, metadata: FeatureMetadata) : Feature(context, metadata) {

    /**
     * Observed in onCreate; each value it emits drives setup or teardown through
     * entitlementObserver.
     */
    override val entitlement: LiveData<FeatureStatus.Entitlement> by FeatureStatus.EntitlementDelegate()

    /**
     * Evaluated once, on first access, from the receiver that AppServices returns; if that call
     * yields null, the lazy value stays null for the life of the feature.
     */
    override val setup: LiveData<FeatureStatus.Setup>? by lazy {
        with(AppServices) {
            instance.wifiScanStateReceiver(context)?.setupStatus
        }
    }

    /** Follows the scan state receiver that setupResources creates; removeResources drops it. */
    override val alertLevel = MediatorLiveData<FeatureStatus.AlertLevel>()


    override val shortcut: LiveData<ShortcutInfo>? = MutableLiveData<ShortcutInfo>()


    /**
     * The four nullable fields are set by setupResources and nulled by removeResources after each
     * object is unregistered or stopped, so they are non-null only while the feature is set up.
     */
    private var mVpnBroadcastReceiver: VpnBroadcastReceiver? = null
    /**
     * A single instance is attached to each new receiver's vpnState in setupResources and detached
     * in removeResources, so removal only works because the same object is used both times.
     */
    private val mVpnStateObserver = VpnConnectingObserver(context)
    private var mWifiScanScheduler: WifiScanScheduler? = null
    private var mWifiScanStateReceiver: WifiScanStateReceiver? = null
    private var mWifiStateNetworkCallback: WifiStateNetworkCallback? = null

    /**
     * The internal getters give other classes in the module read-only access to the current
     * objects, which are null while entitlement is not enabled.
     */
    internal val vpnBroadcastReceiver: VpnBroadcastReceiver?
        get() = mVpnBroadcastReceiver

    internal val wifiScanScheduler: WifiScanScheduler?
        get() = mWifiScanScheduler

    internal val wifiScanStateReceiver: WifiScanStateReceiver?
        get() = mWifiScanStateReceiver

    /**
     * Any value other than ENABLED triggers teardown, including a later switch away from ENABLED;
     * removeResources skips objects that are already null.
     */
    private val entitlementObserver = Observer<FeatureStatus.Entitlement> {
        if (it == FeatureStatus.Entitlement.ENABLED) {
            setupResources()
            addReportCard()
        } else {
            removeResources()
            removeReportCard()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.debug(TAG, "Feature config changed")
    }

    override fun onCreate() {
        super.onCreate()

        // The feature itself is the lifecycle owner, so LiveData delivers the current entitlement
        // only once the owner is started, and setup can run after onCreate returns.
        entitlement.observe(this, entitlementObserver)

        // cancel the location permission reminder job and its notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isFreshInstall()) {
            LocationPermissionReminderScheduler(context).cancel()
        }

        // Table creation is launched in lifecycleScope and is not awaited here.
        createReportCardStorage()
    }

    /**
     * The registered lambda is stored under featureId and called by the report card with a date
     * range in days and a telemetry flag; each call queries the counts afresh. Example: 3 secure
     * and 2 risky networks give a pie chart total of "5".
     */
    private fun addReportCard() {
        with(AppServices.instance.reportCard() as ReportCardImpl) {
            registerCardSpec(featureId) { dateRange: Int, sendTelemetry: Boolean ->
                Logger.debug(TAG, "add report card spec")
                // Both counts include only rows whose scan_time is later than now minus dateRange
                // days.
                val secureNetworks = getSecureNetworks(dateRange)
                val unsecureNetworks = getUnSecureNetworks(dateRange)
                if (sendTelemetry) {
                    sendReportCardTelemetry(secureNetworks, unsecureNetworks)
                }
                // Each pie slice uses the same color string as its legend entry, which pairs them
                // visually.
                FeatureCardSpec(
                    featureId, context.getString(R.string.report_card_wifi_security_desc),
                    listOf(
                        ExpandableSpec(
                            context.getString(R.string.wifi_security),
                            false,
                            listOf(
                                TileSpec1(
                                    context.getString(R.string.report_card_secure_networks),
                                    context.getString(R.string.report_card_secure_networks_desc)
                                ),
                                TileSpec1(
                                    context.getString(R.string.report_card_risky_networks),
                                    context.getString(R.string.report_card_risky_networks_desc)
                                )
                            )
                        ),
                        PieChartSpec(
                            (secureNetworks + unsecureNetworks).toString(),
                            context.getString(R.string.report_card_networks_scanned),
                            listOf(
                                ChartSpecData("#007eb6", secureNetworks),
                                ChartSpecData("#09557b", unsecureNetworks)
                            )
                        ),
                        LegendSpec2("#007eb6", context.getString(R.string.report_card_secure_networks), secureNetworks),
                        LegendSpec2("#09557b", context.getString(R.string.report_card_risky_networks), unsecureNetworks)
                    )
                )
            }
        }

        // delete scanned networks older than the maximum date range
        with(AppServices.instance.reportCardStorage()) {
            // On purge, rows older than REPORT_CARD_DATE_RANGE_MAX days are deleted in
            // lifecycleScope; since no report range is longer than that, shorter ranges keep all
            // their rows.
            addOnDataPurgeListener(this@WifiSecurityFeature) {
                lifecycleScope.launch {
                    // The cutoff is computed when the purge runs: for 30 days it is now minus
                    // 2,592,000,000 ms.
                    val deleteSQL = "DELETE FROM scanned_network_v1 WHERE scan_time < ${getScanTimeFor(REPORT_CARD_DATE_RANGE_MAX)};"
                    AppServices.instance.reportCardStorage().execSql(deleteSQL)
                }
            }
        }
    }

    private fun createReportCardStorage() {
        Logger.debug(TAG, "create report card storage")
        lifecycleScope.launch {
            with(AppServices.instance.reportCardStorage()) {
                // IF NOT EXISTS lets this statement run on every onCreate without failing; ssid is
                // the only nullable column.
                val tableSQL = "CREATE TABLE IF NOT EXISTS scanned_network_v1 (network_id TEXT NOT NULL, scan_result TEXT NOT NULL, scan_time INTEGER NOT NULL, ssid TEXT);"
                execSql(tableSQL)
            }

        }
    }

    /**
     * The cursor is closed by use; the result is the first column of the first row, or 0 when the
     * cursor has no rows.
     */
    private fun getCount(cursor: Cursor): Int = cursor.use {
        if (it.moveToFirst()) {
            it.getInt(0)
        } else {
            0
        }
    }

    /**
     * The range is converted from days to milliseconds and subtracted from now; for example 7 days
     * subtracts 604,800,000 ms.
     */
    private fun getScanTimeFor(dateRange: Int): Long {
        return System.currentTimeMillis() - TimeUnit.MILLISECONDS.convert(dateRange.toLong(), TimeUnit.DAYS)
    }

    override fun onCreateNavGraph(navInflater: NavInflater): NavGraph? {
        Logger.debug(TAG, "onCreate Navigation Graph")
        return navInflater.inflate(R.navigation.nav_graph_wifisecurity)
    }

    /**
     * The observer is removed before teardown so that no later entitlement value rebuilds the
     * resources; super.onDestroy runs last.
     */
    override fun onDestroy() {
        entitlement.removeObserver(entitlementObserver)
        removeResources()
        super.onDestroy()
    }

    /**
     * Check whether this is freshly installed.
     */
    private fun isFreshInstall(): Boolean {
        // Flags 0 request no extra package data; the install counts as fresh when it has never
        // been updated, so both timestamps are equal.
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return packageInfo.firstInstallTime == packageInfo.lastUpdateTime
    }

    private fun registerWifiStateNetworkCallback() {
        // The field is assigned before registration so that unregisterWifiStateNetworkCallback can
        // later find the same instance.
        mWifiStateNetworkCallback = WifiStateNetworkCallback(context)
        // The request is limited to the Wi-Fi transport, so the callback sees only Wi-Fi networks.
        val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
        AppServices.instance.connectivityManager(context).registerNetworkCallback(networkRequest, mWifiStateNetworkCallback!!)
    }

    private fun removeReportCard() {
        with(AppServices.instance.reportCard() as ReportCardImpl) {
            removeCardSpec(featureId)
        }
    }

    /**
     * Undoes setupResources step by step; each step checks for null, so this also runs when
     * nothing was set up.
     */
    private fun removeResources() {
        // delete notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            with(AppServices.instance.notificationHelper(context)) {
                if (notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) != null) {
                    notificationManager.deleteNotificationChannel(NOTIFICATION_CHANNEL_ID)
                }
            }
        }
        // remove DrariRo Vpn state receiver
        mVpnBroadcastReceiver?.vpnState?.removeObserver(mVpnStateObserver)
        // The VPN state value is cleared before unregistering, so any remaining observers of that
        // LiveData see null rather than the last state.
        mVpnBroadcastReceiver?.let {
            it.vpnState.value = null
            AppServices.instance.localBroadcastManager(context).unregisterReceiver(it)
        }
        mVpnBroadcastReceiver = null
        // remove Wifi scan state receiver
        mWifiScanStateReceiver?.let {
            AppServices.instance.localBroadcastManager(context).unregisterReceiver(it)
            // After removeSource, alertLevel stops following the old receiver but keeps the last
            // value it received.
            alertLevel.removeSource(it.alertLevel)
        }
        mWifiScanStateReceiver = null
        // remove Wifi scan scheduler
        mWifiScanScheduler?.let {
            it.stopScheduling()
        }
        mWifiScanScheduler = null
        // unregister wifi state network callback
        unregisterWifiStateNetworkCallback()
    }

    /**
     * Called only when the report card asks for telemetry: item_count1 is the total, item_count2
     * the secure count and item_count3 the risky count.
     */
    private fun sendReportCardTelemetry(secureNetworks: Int, unsecureNetworks: Int) {
        AppServices.instance.analyticsEvent().let {
            it.attributes["item_count1"] = (secureNetworks + unsecureNetworks).toString()
            it.attributes["item_count2"] = secureNetworks.toString()
            it.attributes["item_count3"] = unsecureNetworks.toString()
            it.send("report card:wifi security")
        }
    }

    /**
     * Runs in this order: threat scanner initialization, notification channel, VPN receiver,
     * scan-state receiver, scan scheduler and finally the network callback.
     */
    private fun setupResources() {

        // initialize the threat scanner
        ThreatScanner.getInstance().initialize(context)

        // setup channel for notification for android version 8.0 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            with(AppServices.instance.notificationHelper(context)) {
                // The channel is created only when it is absent, so running setup again leaves an
                // existing channel as it is.
                if (notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
                    val priorityLowChannel = NotificationChannel(
                        NOTIFICATION_CHANNEL_ID,
                        context.getString(R.string.ws_threat_notification_channel_name),
                        NotificationManager.IMPORTANCE_LOW
                    )
                    priorityLowChannel.description = context.getString(R.string.ws_threat_notification_channel_description)
                    notificationManager.createNotificationChannel(priorityLowChannel)
                }
            }
        }

        // start DrariRo Vpn state receiver
        mVpnBroadcastReceiver = VpnBroadcastReceiver().apply {
            AppServices.instance.localBroadcastManager(context).registerReceiver(this, IntentFilter().apply {
                addAction("VpnStateChange")
            })
            vpnState?.let {
                it.observe(this@WifiSecurityFeature, mVpnStateObserver)
            }
        }
        // start Wifi scan state receiver
        mWifiScanStateReceiver = WifiScanStateReceiver().apply {
            AppServices.instance.localBroadcastManager(context).registerReceiver(this, IntentFilter().apply {
                addAction("WifiScanStart")
                addAction("WifiScanEnd")
            })
            refreshWifiAlert(context)
            markSetupDone()
        }.also {
            it.markSetupDone()
            // From here on, alertLevel copies every alert level the receiver emits.
            alertLevel.addSource(it.alertLevel) { level -> alertLevel.value = level }
        }
        // start Wifi scan Scheduler
        mWifiScanScheduler = WifiScanScheduler(context).apply {
            startScheduling(foregroundMode = false)
        }

        registerWifiStateNetworkCallback()
    }

    private fun unregisterWifiStateNetworkCallback() {
        // The null check lets teardown call this even when no callback was registered.
        if (mWifiStateNetworkCallback != null) {
            AppServices.instance.connectivityManager(context).unregisterNetworkCallback(mWifiStateNetworkCallback!!)
            mWifiStateNetworkCallback = null
        }
    }

    /**
     * The VPN state is read from the receiver that AppServices returns, not from
     * mVpnBroadcastReceiver. A null state counts as neither connected nor connecting, so a scan is
     * enqueued when Wi-Fi is connected.
     */
    internal fun networkThreatScan(showMOT: Boolean) {
        val wifiFeatureEnabled = WifiUtils().isFeatureEnabled(context)
        if (!wifiFeatureEnabled) {
            Logger.debug(TAG, "feature is not enabled, scan request won't be processed")
            return
        }

        val vpnConnected = AppServices.instance.vpnBroadcastReceiver(context)?.vpnState?.value == DrariRoState.State.VPN_CONNECTED
        if (!vpnConnected &&
            AppServices.instance.vpnBroadcastReceiver(context)?.vpnState?.value != DrariRoState.State.VPN_CONNECTING &&
            WifiUtils().isWifiConnected(context)
        ) {
            WifiScanWorker.enqueue(showMOT, context)
        } else {
            // Logged when no scan is enqueued, to show the VPN state and Wi-Fi status behind that
            // decision.
            Logger.debug(
                TAG,
                "vpn state = ${AppServices.instance.vpnBroadcastReceiver(context)?.vpnState?.value}, wifiConnected = ${WifiUtils().isWifiConnected(context)}"
            )
        }
    }

    /**
     * Sums two separate distinct counts, one for "compromised" and one for "unsecure". A network
     * with rows of both kinds counts in each. Example: network A compromised, A unsecure and B
     * unsecure give 1 + 2 = 3.
     */
    suspend fun getUnSecureNetworks(dateRange: Int): Int {
        val unsecureOrCompromisedRetSQL =
            "SELECT COUNT(DISTINCT network_id) FROM scanned_network_v1 WHERE scan_result = \"compromised\" AND scan_time > ${getScanTimeFor(dateRange)};"
        val unsecureRetSQL =
            "SELECT COUNT(DISTINCT network_id) FROM scanned_network_v1 WHERE scan_result = \"unsecure\" AND scan_time > ${getScanTimeFor(dateRange)};"

        return getCount(AppServices.instance.reportCardStorage().rawQuery(unsecureOrCompromisedRetSQL, null)) +
            getCount(AppServices.instance.reportCardStorage().rawQuery(unsecureRetSQL, null))
    }

    /**
     * Counts distinct networks with at least one "secure" row in the range; a network that also
     * has risky rows is counted here and in getUnSecureNetworks as well.
     */
    suspend fun getSecureNetworks(dateRange: Int): Int {
        val secureRetSQL =
            "SELECT COUNT(DISTINCT network_id) FROM scanned_network_v1 WHERE scan_result = \"secure\" AND scan_time > ${getScanTimeFor(dateRange)};"
        return getCount(AppServices.instance.reportCardStorage().rawQuery(secureRetSQL, null))
    }

    /**
     * Does nothing while no scheduler exists. Condition 0 sets foreground mode and 1 sets whether
     * the last scan found a threat; any other value changes no flag but still calls
     * updateScanSchedule.
     */
    internal fun updateScanSchedulerConstraint(condition: Int, isPositive: Boolean) {
        mWifiScanScheduler?.apply {
            // 0: foreground mode, 1: threat detected by the last scan
            when (condition) {
                0 -> foregroundMode = isPositive
                1 -> lastScanThreatDetected = isPositive
            }
            updateScanSchedule()
        }
    }

    companion object {
        private const val TAG = "WifiSecurityFeature"
        private const val NOTIFICATION_CHANNEL_ID = "com.pritario.feature.wifisecurity.notification.channel.priority.low"
        /**
         * In days; both the purge cutoff and the longest report range use it.
         */
        private const val REPORT_CARD_DATE_RANGE_MAX = 30
    }
}
