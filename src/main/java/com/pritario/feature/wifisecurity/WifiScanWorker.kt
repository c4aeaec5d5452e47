/*
 * Runs one Wi-Fi security check as a WorkManager job. doWork first checks that no VPN is connected
 * or connecting and that Wi-Fi is up. It then runs a ThreatScanner network scan and suspends until
 * NetworkScanCallback resumes it, then suspends again while VPN presence is checked. Finally
 * endScanService turns the parsed result into a status row and a broadcast. resultParser is shared
 * state that doWork must set before handleWork, because the callback writes into
 * worker.resultParser.resultBuilder; showMOT is read from the input data in handleWork and used
 * later in endScanService.
 */
package com.pritario.feature.wifisecurity

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.NetworkCapabilities
import android.net.VpnService
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.util.Log

import androidx.annotation.VisibleForTesting
import androidx.core.content.contentValuesOf
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.JsonObjectRequest
import com.lanretro.feature.threatscanner.ThreatScanner
import com.drariro.sdk.DrariRoState

import com.appcore.wifi.network.NetworkTrustStore
import platform.sdk.security.wifi.AppServices
import com.appcore.wifi.scan.NetworkScanJob
import com.appcore.wifi.scan.ScanCallbackWrapper
import com.appcore.wifi.scan.ScanResultHolder
import com.appcore.wifi.scan.VpnRequestErrorListener
import com.appcore.wifi.scan.VpnRequestSuccessListener
import platform.sdk.security.wifi.VpnStateObserver
import com.appcore.wifi.scan.WifiScanResultParser
import com.appcore.permission.PermissionChecker
import com.lanretro.symlog.Logger

import java.io.File

import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Steps run in a fixed order: register the VPN observer, gate on VPN and Wi-Fi state, scan the
 * network, check VPN presence, then parse and publish.
 */
internal class WifiScanWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {
    /** variables used throughout the class */
    private var currentSsid: String? = null
    /**
     * Assigned in doWork just before handleWork; touching it earlier, from endScanService or from
     * the scan callback, throws UninitializedPropertyAccessException.
     */
    internal lateinit var resultParser: WifiScanResultParser
    /**
     * Defaults to true and is overwritten from KEY_SHOW_MOT in handleWork, so endScanService
     * parses with the value the job was enqueued with.
     */
    private var showMOT = true

    /**
     * Runs on the Main dispatcher; the blocking WifiManager and database calls further down switch
     * to Dispatchers.IO themselves.
     */
    @SuppressLint("VisibleForTests")
    override suspend fun doWork(): Result = withContext(Dispatchers.Main) {
        /**
         * It checks whether the VPN is connected or connecting; if it is neither and the device is connected to a wifi network, it runs the wifi scan
         */
        try {
            // The observer is registered with the notification controller and started before the
            // VPN state is read below.
            val vpnObserver = VpnStateObserver()
            AppServices.instance.notificationController(appContext).register(vpnObserver)
            vpnObserver.observe(appContext)
            // If vpnReceiver returns null, the safe-call chain yields null, which differs from
            // both states, so a missing receiver counts as no VPN and the scan can still run.
            if (AppServices.instance.vpnReceiver(appContext)?.vpnState?.value != DrariRoState.State.VPN_CONNECTED &&
                AppServices.instance.vpnReceiver(appContext)?.vpnState?.value != DrariRoState.State.VPN_CONNECTING &&
                WifiUtils().isWifiConnected(appContext)
            ) {
                // Connection info is taken once here and passed on, so the encryption lookup and
                // scan describe the same connection.
                val wifiInfo = AppServices.instance.wifiManager(appContext).connectionInfo
                currentSsid = NetworkTrustStore().getCurrentSSID(appContext)
                // A fresh parser per run means warnings and threats from an earlier run are not
                // carried over into this result.
                resultParser = WifiScanResultParser(appContext)
                Logger.info(TAG, "Starting Wifi Scan")
                handleWork(wifiInfo)
                Logger.info(TAG, "Wifi Scan has ended")
                // Called only after handleWork returns, so both suspended steps have already
                // resumed before parsing starts.
                endScanService()
                // The finally block still runs after this early return, so the notification is
                // cancelled on success too.
                return@withContext Result.success()
            }
            // Reached only when the gate failed; it logs both inputs so the skipped run can be
            // traced.
            Logger.debug(
                TAG,
                "vpn state = ${AppServices.instance.vpnReceiver(appContext)?.vpnState?.value}, wifiConnected = ${WifiUtils().isWifiConnected(appContext)}"
            )
        } finally {
            // Cancel the notification that was created for the service.
            AppServices.instance.notificationController(appContext).notificationManager.cancel(5001)
        }
        // Reached when a VPN is connected or connecting, or Wi-Fi is down; an exception from the
        // try block skips it and propagates instead.
        Result.failure()
    }

    /**
     * Function used to parse data from the wifi scan
     */
    @VisibleForTesting
    suspend fun endScanService() {
        // When the feature is disabled nothing is parsed, stored or broadcast, though doWork still
        // reports success.
        Logger.info(TAG, "endScanService called with feature enabled: ${WifiUtils().isFeatureEnabled(appContext)}")

        if (WifiUtils().isFeatureEnabled(appContext)) {
            val scanResult = resultParser.parse(showMOT = showMOT)

            // Maps the numeric result to a stored label, for example 0 gives "secure", 2 gives
            // "compromised", and 1 or any other value gives "unsecure".
            val status = when (scanResult.scanResult) {
                0 -> "secure"
                2 -> "compromised"
                else -> "unsecure"
            }

            // Only save result when feature is enabled.
            Logger.debug(TAG, "save report card data")
            // The row is written only when wifiSecurityFeature returns non-null; the broadcast
            // below goes out either way.
            AppServices.instance.wifiSecurityFeature(applicationContext)?.let {
                // The insert runs on the IO dispatcher and is awaited, so the row is written
                // before the broadcast below goes out.
                withContext(Dispatchers.IO) {
                    // Each call inserts a new row stamped with the current time, so repeated scans
                    // of one BSSID build up a history instead of replacing a row.
                    AppServices.instance
                        .reportCardDatabase()
                        .insert(
                            "scanned_network_v1",
                            contentValuesOf(
                                "network_id" to scanResult.bssid,
                                "scan_result" to status,
                                "scan_time" to System.currentTimeMillis(),
                                "ssid" to scanResult.ssid
                            )
                        )
                }
            }

            // Broadcast the new scan result.
            Logger.debug(TAG, "broadcasting new wifi scan result")
            // Sent after the awaited insert, so receivers can read the stored row.
            WifiUtils().broadcastScanResult(appContext, scanResult)
        }
    }

    /**
     * It takes the wifi info and starts scanning the wifi network for threats
     *
     * @param wifiInfo This is the wifi information of the network to scan
     */
    private suspend fun handleWork(wifiInfo: WifiInfo) {
        // A missing key falls back to true, matching the field's default.
        showMOT = inputData.getBoolean("KEY_SHOW_MOT", true)
        Logger.info(TAG, "NetworkScanJob- got request")
        // Suspends until the scan job reports back, so the start broadcast below is sent only
        // after the network scan has finished.
        startNetworkScan(appContext, wifiInfo, showMOT)
        Logger.info(TAG, "adding job to scanning queue")
        val intent = Intent("WifiScanStart")
        intent.putExtra("SSID", currentSsid)
        AppServices.instance.localBroadcastManager(appContext).sendBroadcast(intent)
        Logger.debug(TAG, "Starting vpn scan")
        val vpnStateChecker = AppServices.instance.vpnStateChecker(appContext)
        // The coroutine stays suspended until ScanCallbackWrapper resumes the continuation; every
        // branch shown calls scanCallback.complete(), except the newer-API VPN branch, which hands
        // the wrapper to the Volley listeners.
        suspendCoroutine<Unit> { continuation ->
            val scanCallback = ScanCallbackWrapper(continuation)
            if (vpnStateChecker.isVpnAppInstalled()) {
                // Connectivity is checked only when a VPN app is installed; otherwise VPN running
                // is stored as false at once.
                val connectivityManager = AppServices.instance.connectivityManager(vpnStateChecker.context)
                // Checks whether a connected network uses the VPN transport
                val isVpnNetwork = run {
                    // Any network lacking capabilities is skipped and the search goes on to the
                    // next network.
                    val allNetworks = connectivityManager.allNetworks ?: return@run false
                    // The first network that qualifies ends the search with true; if none does,
                    // the block yields false.
                    for (network in allNetworks) {
                        val networkInfo = connectivityManager.getNetworkInfo(network)
                        val networkCapabilities =
                            connectivityManager.getNetworkCapabilities(network) ?: continue
                        // A network counts only if its info is non-null, it is connected and it
                        // has the VPN transport; a connected Wi-Fi network alone is false.
                        val isVpn = networkInfo != null && networkInfo.isConnected &&
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                        Logger.debug("NsvChecker", "Network type is VPN: $isVpn")
                        if (isVpn) {
                            return@run true
                        }
                    }
                    false
                }
                if (isVpnNetwork) {
                    // On API 26 and above, status is asked of a remote endpoint; below that it is
                    // inferred from locally running services.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val cacheDir = File(vpnStateChecker.context.cacheDir, "volley")
                        // The cache sits in a "volley" subfolder of the app cache and is capped at
                        // 1024 bytes.
                        val cache = DiskBasedCache(cacheDir, 1024)
                        val network = BasicNetwork(HurlStack())
                        // One network dispatcher thread, so this queue handles its requests one at
                        // a time.
                        val requestQueue = RequestQueue(cache, network, 1)
                        requestQueue.start()
                        val volleyCompleteRequest =
                            JsonObjectRequest(
                                "https://edge.vpn-service.example/status",
                                null,
                                VpnRequestSuccessListener(vpnStateChecker, requestQueue, scanCallback),
                                VpnRequestErrorListener(vpnStateChecker, requestQueue, scanCallback)
                            )
                        // 10000 ms timeout, 0 retries and backoff multiplier 1, so a single slow
                        // or failed attempt goes straight to the error listener.
                        volleyCompleteRequest.setRetryPolicy(
                            DefaultRetryPolicy(
                                10000,
                                0,
                                1f
                            )
                        )
                        // Nothing resumes the coroutine here; resumption depends on the listeners,
                        // which also receive the queue.
                        requestQueue.add(volleyCompleteRequest)
                    } else {
                        // Stays null if no service in the package declares the VPN service
                        // interface, which leaves nvsRunning false.
                        var nvsServiceName: String? = null
                        for (serviceInfo in vpnStateChecker.context.packageManager.queryIntentServices(
                            Intent(
                                VpnService.SERVICE_INTERFACE
                            ), 0
                        )) {
                            // The first matching service from the package is used and the search
                            // stops.
                            if ("com.lanretro.securewifi" == serviceInfo.serviceInfo.packageName) {
                                Logger.debug("NsvChecker", "Shield VPN service name: ${serviceInfo.serviceInfo.name}")
                                nvsServiceName = serviceInfo.serviceInfo.name
                                break
                            }
                        }
                        var nvsRunning = false
                        if (nvsServiceName != null) {
                            // Int.MAX_VALUE sets no cap on how many running services are returned.
                            for (service in (vpnStateChecker.context.getSystemService(
                                Context.ACTIVITY_SERVICE
                            ) as ActivityManager).getRunningServices(Int.MAX_VALUE)) {
                                // Both package and class name must match, so another service from
                                // the same package does not count.
                                if ("com.lanretro.securewifi" == service.service.packageName && nvsServiceName == service.service.className) {
                                    Logger.info("NsvChecker", "Shield VPN is running.")
                                    nvsRunning = true
                                    break
                                }
                            }
                        }
                        // Stored before complete() so the setting is in place when the coroutine
                        // resumes.
                        AppServices.instance.wifiSettings(vpnStateChecker.context).setVpnRunning(nvsRunning)
                        scanCallback.complete()
                    }
                } else {
                    AppServices.instance.wifiSettings(vpnStateChecker.context).setVpnRunning(false)
                    scanCallback.complete()
                }
            } else {
                AppServices.instance.wifiSettings(vpnStateChecker.context).setVpnRunning(false)
                scanCallback.complete()
            }
        }
    }

    /**
     * It's a suspend function that starts a network scan on the wifi network
     *
     * @param context The application context.
     * @param wifiInfo The WifiInfo object that contains the current connected wifi
     * network's information.
     */
    private suspend fun startNetworkScan(context: Context, wifiInfo: WifiInfo, showMOT: Boolean) {
        // The configured-network and scan-result lookups run off the Main thread.
        val encryption = withContext(Dispatchers.IO) {
            getEncryption(wifiInfo)
        }
        // Resumed by NetworkScanCallback.onJobFinished, which resumes whatever job name it
        // receives.
        suspendCoroutine<Unit> {
            val job = NetworkScanJob(
                context,
                encryption,
                showMOT,
                NetworkScanCallback(it, this, context, encryption, showMOT)
            )
            // The job carries the callback, so results flow back through onJobFinished into the
            // shared result builder.
            ThreatScanner.getInstance().startScan(job)
            Logger.info(TAG, "Starting Network scanning wifi $currentSsid, encryption: $encryption")
        }
    }

    /**
     * It takes a WifiInfo object and returns an integer that represents the encryption type of the
     * network
     *
     * @param wifiInfo This is the WifiInfo object that contains information about the current
     * connected network.
     *
     * @return The encryption type of the network: 0 open, 1 WEP/WPS, 2 WPA/SAE, -1 unknown.
     */
    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    private fun getEncryption(wifiInfo: WifiInfo): Int {
        // -1 means unknown and stays so unless one of the two lookups below finds the network.
        var encryption = -1
        val configuredNetworks = try {
            AppServices.instance.wifiManager(appContext).configuredNetworks
        } catch (ex: RuntimeException) {
            Logger.log(Log.ERROR, TAG, "Unable to fetch configured wifi networks", ex)
            // A runtime failure returns -1 at once and skips the scan-result fallback.
            return encryption
        }
        // A null list or no entry with the connection's networkId leaves -1 and logs a warning;
        // the assignment inside let returns Unit, so the elvis fires only on a miss.
        configuredNetworks
            ?.firstOrNull { it.networkId == wifiInfo.networkId }
            ?.let {
                encryption =
                    when {
                        // Open key management with a first WEP key gives 1, without one gives 0;
                        // any other key management gives 2.
                        it.allowedKeyManagement[WifiConfiguration.KeyMgmt.NONE] -> {
                            when {
                                it.wepKeys[0] != null -> 1
                                else -> 0
                            }
                        }
                        else -> 2
                    }
            } ?: Logger.warn(
            TAG,
            "No Wifi config network found for network id: ${wifiInfo.networkId}"
        )

        // The fallback runs only when the configured-network lookup gave no answer.
        if (encryption == -1) {
            AppServices.instance.wifiManager(appContext).apply {
                val permissionChecker = PermissionChecker()
                // Above API 28 only fine location counts; on 28 and below either coarse or fine is
                // enough.
                val hasLocationInfo = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    permissionChecker.hasPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION)
                } else {
                    permissionChecker.hasPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) || permissionChecker.hasPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION)
                }
                // Without location permission, takeIf yields null and orEmpty gives an empty list,
                // so no entry matches and encryption stays -1.
                scanResults
                    .takeIf { hasLocationInfo }
                    .orEmpty()
                    .firstOrNull {
                        // An entry must have a non-empty, known SSID and a non-empty BSSID other
                        // than the fixed address, and must match the connection's unquoted SSID
                        // and BSSID.
                        val ssid = it.SSID
                        val bssid = it.BSSID
                        !ssid.isNullOrEmpty() &&
                                !bssid.isNullOrEmpty() &&
                                ssid != WifiManager.UNKNOWN_SSID &&
                                bssid != "02:00:00:00:00:00" &&
                                ssid == NetworkTrustStore().stripQuotes(wifiInfo.ssid) &&
                                bssid == wifiInfo.bssid
                    }?.apply {
                        // WPA is checked first, so "[WPA2-PSK-CCMP][WPS][ESS]" gives 2;
                        // "[WEP][ESS]" gives 1; "[ESS]" gives 0.
                        encryption = when {
                            capabilities.contains("WPA", true) -> 2
                            capabilities.contains("RSN-SAE", true) -> 2
                            capabilities.contains("WEP", true) ||
                                    capabilities.contains("WPS", true) -> 1
                            else -> 0
                        }
                    } ?: Logger.warn(TAG, "No additional info found for network : $wifiInfo")
            }
        }

        // Can still be -1 if neither lookup matched the connection.
        return encryption
    }

    /**
     * It is a static object that contains a static function called enqueue that is used to enqueue work
     */
    companion object {
        /**
         * Log tag shared by the worker's info, debug, warn and error messages.
         */
        private const val TAG = "WifiScanWorker"

        /**
         * Enqueues a worker to scan the network
         *
         * @param showMOT Whether to show the MOT (moment of truth) alerts or not
         * @param context This is the context of the application.
         */
        fun enqueue(showMOT: Boolean, context: Context) {
            // The worker reads KEY_SHOW_MOT from this data in handleWork.
            val inputData = workDataOf(
                "KEY_SHOW_MOT" to showMOT,
                "KEY_JOB_NAME" to "NetworkScanJob"
            )
            // One-time request with no constraints set here.
            val worker = OneTimeWorkRequestBuilder<WifiScanWorker>().setInputData(inputData).build()
            // Unique work keyed by the class name with KEEP, so an enqueue while an earlier scan
            // is still pending or running is dropped.
            AppServices.instance.workManager(context).enqueueUniqueWork(
                WifiScanWorker::class.java.name,
                ExistingWorkPolicy.KEEP,
                worker
            )
        }
    }

    /** ScanJobListener used to define behavior for the result that occur in jobs associated with the worker */
    interface ScanJobListener {
        /**
         * Called with the job name and its result holder; NetworkScanCallback copies the result
         * into the worker's result builder only when the name is "NetworkScanJob".
         */
        fun onJobFinished(jobName: String, scanResult: ScanResultHolder)
    }
}
