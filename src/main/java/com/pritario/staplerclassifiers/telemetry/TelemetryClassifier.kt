/*
 * Builds a network scan telemetry record for jobs that match the network and security specs,
 * stores it with earlier records, and tries to send it. The task's classify only stamps the time a
 * scan started. digest uses that stamp as the start of the reported window, so a record is built
 * only after classify has run at least once. initialize must run first, because it creates the
 * NetworkScanTelemetryProcessor that supplies the context, providers, file locations and sender
 * used in digest. Whatever happens to the telemetry, digest returns the incoming classifications
 * that are flagged for detection reporting.
 */
package com.pritario.staplerclassifiers.telemetry

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

import com.pritario.staplerclassifiers.BaseTask
import com.pritario.staplerclassifiers.CaptiveMode
import com.pritario.staplerclassifiers.config.ConfigurationManager
import com.pritario.staplerclassifiers.utils.WifiEncryption
import com.lanretro.starmobile.stapler.IClassifier
import com.lanretro.starmobile.stapler.StaplerException

import d.b.y0

import vendor.wifi.security.config.ConfigurationProvider
import vendor.wifi.security.telemetry.NetworkScanTelemetryProcessor
import vendor.mobile.stapler.api.Classification
import vendor.mobile.stapler.api.ClassifierTask
import vendor.mobile.stapler.api.Job
import vendor.mobile.stapler.api.LiveUpdatePackage
import vendor.mobile.stapler.api.telemetry.TelemetryManager
import com.lanretro.symlog.Logger

import java.io.File
import java.net.NetworkInterface
import java.util.Collections
import java.util.Date

import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

import org.json.JSONException

import app.common.util.extensions.matchesSpecs
import app.common.util.extensions.telemetryBssid
import app.common.util.extensions.telemetrySsid

class TelemetryClassifier : IClassifier {
    private var context: Context? = null
    private var configurationProvider: ConfigurationProvider? = null
    /**
     * Written by the task's classify on every call and read only in digest; while it is null,
     * digest skips all telemetry work.
     */
    private var lastGetScanDate: Date? = null
    @y0
    var networkScanTelemetryProcessor: NetworkScanTelemetryProcessor? = null

    override fun name(): String = NAME

    override fun version(): Int = VERSION

    /**
     * A null context leaves every field null, which makes digest return before any telemetry work.
     * The same ConfigurationProvider instance is handed to the processor and kept in this field.
     */
    override fun initialize(context: Context?, clrDataDir: File?) {
        if (context == null) return
        val configurationProvider =
            ConfigurationProvider(ConfigurationManager.getInstance(context))
        this.networkScanTelemetryProcessor = NetworkScanTelemetryProcessor(
            context,
            configurationProvider
        )
        this.context = context
        this.configurationProvider = configurationProvider
    }

    override fun onLiveUpdate(liveUpdatePackage: LiveUpdatePackage?, contentsDirectory: File?) {
    }

    override fun shutdown() {
    }

    override fun confirmRun(job: Job?, clnList: MutableList<Classification>?): Boolean {
        return true
    }

    override fun claim(job: Job?): Boolean {
        return job.matchesSpecs("network", "security")
    }

    /**
     * Asks to be ordered after the classifier named Configuration.
     */
    override fun runAfter(): MutableList<String> = mutableListOf("Configuration")

    override fun digest(
        job: Job?,
        clnList: MutableList<Classification>?
    ): MutableList<Classification> {
        if (clnList == null) return ArrayList()
        // Drops this classifier's own results so they are not fed back in, e.g. a list holding one
        // Telemetry entry and two others keeps only the two others.
        val initialClassifications = clnList.filter { it.name() != NAME }
        val mutableListOfClns = initialClassifications.toMutableList()
        // keep only the classifications flagged for detection reporting
        var updatedClns = initialClassifications.filter {
            // The safe cast means a missing or non-Boolean report_detection value counts as false.
            it["report_detection"] as? Boolean == true
        }.toMutableList()

        // Every early return below still hands back the filtered list, so the telemetry work never
        // changes the result.
        val context = context ?: return updatedClns
        val networkScanTelemetryProcessor = this.networkScanTelemetryProcessor
            ?: return updatedClns
        // skip when telemetry is not enabled
        if (!TelemetryManager.getInstance(context).isTelemetryEnabled()) {
            return updatedClns
        }
        // unset until a scan has been started through the task
        val responseTimeMax = lastGetScanDate ?: return updatedClns
        // only run this when the job is a network one
        if (job == null) return updatedClns
        // The type spec must equal the string network exactly; any other or missing value ends
        // digest here.
        if (job.getSpecs().get("type") != "network") return updatedClns

        // Taken after all the gating checks, so the window runs from the last classify call to
        // this digest call.
        val responseTimeMin = Date()

        var detectionTelemetryProcessed: NetworkScanTelemetry? = null

        // define package info used for version and name
        val packageInfo = try {
            networkScanTelemetryProcessor.context.packageManager.getPackageInfo(
                networkScanTelemetryProcessor.context.packageName,
                PackageManager.GET_META_DATA
            )
        } catch (ex: PackageManager.NameNotFoundException) {
            // A lookup failure is logged and becomes null, which skips building, persisting and
            // sending the record.
            Logger.log(Log.ERROR, "NetworkScanTelemetryProcessor", "Failed to load package info", ex)
            null
        }

        if (packageInfo != null) {
            // Only classifications whose class equals positive count as detections; names with no
            // entry in detectionIds are dropped without notice.
            val detectedClns = mutableListOfClns.filter { it["class"] == "positive" }
            val detectedIds =
                detectedClns.mapNotNull { networkScanTelemetryProcessor.detectionIds[it.name()] }

            // Any non-null payload must be a BaseTask.DetectionTelemetryPayload, or the cast
            // throws out of digest.
            val captiveModes = mutableListOfClns.mapNotNull { it["payload"] }
                .map { it as BaseTask.DetectionTelemetryPayload }
            // The first payload that carries a captive mode wins; later ones are ignored.
            val captiveMode = captiveModes.firstOrNull { it.captiveMode != null }?.captiveMode

            // not every classification has a detection id
            val detectionTelemetry = mutableListOfClns.filter { it["payload"] != null }
                .filter { (it["payload"] as BaseTask.DetectionTelemetryPayload).telemetry != null }
                .mapNotNull {
                    // A payload that has telemetry but no detection id for its classification name
                    // is left out.
                    val detectionId = networkScanTelemetryProcessor.detectionIds[it.name()] ?: return@mapNotNull null
                    val details = it["payload"] as BaseTask.DetectionTelemetryPayload
                    return@mapNotNull DetectionTelemetry(detectionId = detectionId, internalDetectorTelemetry = details.telemetry)
                }

            var wifiInfo = networkScanTelemetryProcessor.wifiHelper.getWifiInfo(networkScanTelemetryProcessor.context)
            val networkType = 2

            // The recorded scan-start date becomes the lower bound and the current date the upper
            // bound, both cut to whole seconds by integer division, e.g. 12345 ms gives 12.
            val responseTimeMinInSeconds = responseTimeMax.time.div(1000)
            val responseTimeMaxInSeconds = responseTimeMin.time.div(1000)
            val packageName = packageInfo.packageName
            val networkId = networkScanTelemetryProcessor.networkInfoProvider.getNetworkId(networkScanTelemetryProcessor.context)
            // A null captive mode, meaning no payload reported one, maps to no_result.
            val captiveState = when (captiveMode) {
                CaptiveMode.NO_CAPTIVE -> "no_captive"
                CaptiveMode.HAS_CAPTIVE -> "has_captive"
                CaptiveMode.CHECK_BYPASSED -> "check_bypassed"
                else -> "no_result"
            }
            val countryCode = networkScanTelemetryProcessor.networkInfoProvider.getCountryCode()
            val networkSlug = networkScanTelemetryProcessor.networkInfoProvider.getNetworkSlug()
            val deviceId = networkScanTelemetryProcessor.deviceIdProvider.getDeviceId()
            val applicationVersion = packageInfo.versionCode.toString()
            // A null versionName becomes an empty string.
            val applicationName = packageInfo.versionName ?: ""
            val clientId = networkScanTelemetryProcessor.clientIdProvider.getClientId()
            // Collects the names of interfaces that are up and not loopback at this moment.
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
                .filter { it.isUp && !it.isLoopback }
                .map { it.name }
            val brand = networkScanTelemetryProcessor.brandProvider.getBrand()
            // WEP is reported as notsecure just like open networks; any other encryption value, or
            // missing Wi-Fi info, gives unknown.
            val wifiEncryptionType = if (wifiInfo != null) {
                when (networkScanTelemetryProcessor.wifiHelper.getEncryption(wifiInfo, networkScanTelemetryProcessor.context)) {
                    WifiEncryption.NOT_SECURE -> "notsecure"
                    WifiEncryption.WEP -> "notsecure"
                    WifiEncryption.SECURE -> "secure"
                    else -> "unknown"
                }
             } else "unknown"

            detectionTelemetryProcessed = NetworkScanTelemetry(
                networkType = networkType,
                responseTimeMin = responseTimeMinInSeconds,
                responseTimeMax = responseTimeMaxInSeconds,
                packageName = packageName,
                networkId = networkId,
                captiveState = captiveState,
                countryCode = countryCode,
                networkSlug = networkSlug,
                applicationVersion = applicationVersion,
                deviceId = deviceId,
                applicationName = applicationName,
                clientId = clientId,
                detections = detectedIds,
                detectionTelemetry = detectionTelemetry,
                interfaces = interfaces,
                brand = brand,
                wifiEncryption = wifiEncryptionType
            )

            // SSID and BSSID are set after construction, and only when Wi-Fi info is present.
            if (wifiInfo != null) {
                detectionTelemetryProcessed.ssid = wifiInfo.telemetrySsid()
                detectionTelemetryProcessed.bssid = wifiInfo.telemetryBssid()
            }
            // The external IP is looked up only when a captive mode was reported and it is not
            // HAS_CAPTIVE; a blank result leaves the field unset.
            if (captiveMode != null && captiveMode != CaptiveMode.HAS_CAPTIVE) {
                val externalIp = networkScanTelemetryProcessor.wifiHelper.getExternalIp()
                if (!externalIp.isBlank()) {
                    detectionTelemetryProcessed.externalIp = externalIp
                }
            }
        }

        // Set only once the combined list has been written to disk, so a failed write also skips
        // sending.
        var detectionTelemetryJson: JsonElement? = null

        if (detectionTelemetryProcessed != null) {
            // A missing file starts an empty history; a file that can't be read or parsed is
            // logged, deleted and replaced by an empty history. Unknown keys in stored entries are
            // ignored.
            val previousScans = if (!networkScanTelemetryProcessor.telemetryFile.exists()) {
                mutableListOf<NetworkScanTelemetry>()
            } else {
                try {
                    val jsonContent = networkScanTelemetryProcessor.telemetryFile.readText()
                    Json { ignoreUnknownKeys = true }
                        .decodeFromString(ListSerializer(NetworkScanTelemetry.serializer()), jsonContent)
                        .toMutableList()
                } catch (ex: Exception) {
                    Logger.log(Log.ERROR, "NetworkScanTelemetryProcessor", "Failed to read telemetry file", ex)
                    try {
                        networkScanTelemetryProcessor.telemetryFile.delete()
                    } catch (ex: Exception) {
                        Logger.log(Log.ERROR, "NetworkScanTelemetryProcessor", "Failed to delete telemetry file", ex)
                    }
                    mutableListOf<NetworkScanTelemetry>()
                }
            }.apply {
                // The new record is appended last, so it is always the newest entry.
                add(detectionTelemetryProcessed)
            }
            try {
                // Keeps the newest 70 records, e.g. with 71 entries, including the new one, the
                // oldest is dropped.
                val truncatedScans = previousScans.takeLast(70)
                // encodeDefaults makes fields appear in the JSON even when they hold their default
                // values.
                val telemetryJson = Json { encodeDefaults = true }
                    .encodeToJsonElement(ListSerializer(NetworkScanTelemetry.serializer()), truncatedScans)
                Logger.debug("NetworkScanTelemetryProcessor", "Persisting telemetry data: $telemetryJson")
                // The directory is created before the write so that a first run can save the file.
                networkScanTelemetryProcessor.telemetryDirectory.mkdirs()
                networkScanTelemetryProcessor.telemetryFile.writeText(telemetryJson.toString())
                detectionTelemetryJson = telemetryJson
            } catch (ex: JSONException) {
                Logger.log(Log.ERROR, "NetworkScanTelemetryProcessor", "Failed to serialize telemetry JSON", ex)
            } catch (ex: SerializationException) {
                Logger.log(Log.ERROR, "NetworkScanTelemetryProcessor", "Failed to serialize telemetry JSON", ex)
            } catch (ex: Exception) {
                Logger.log(Log.ERROR, "NetworkScanTelemetryProcessor", "Failed to persist telemetry", ex)
            }
        }
        try {
            // The whole stored list is sent, not just the new record. On success the stored file
            // is removed; on false it stays so the next run resends it along with the new record.
            if (detectionTelemetryJson != null && networkScanTelemetryProcessor.telemetrySender.send(detectionTelemetryJson)) {
                networkScanTelemetryProcessor.deletePersistedTelemetry()
            }
        } catch (ex: Exception) {
            Logger.log(Log.ERROR, "NetworkScanTelemetryProcessor", "Failed to process telemetry job", ex)
            // If sending throws, the stored history is discarded as well.
            networkScanTelemetryProcessor.deletePersistedTelemetry()
        }
        return updatedClns
    }

    override fun getTask(): ClassifierTask = object : ClassifierTask {
        override fun classify(jobList: MutableList<Job>?): MutableList<Classification> {
            // Only stamps the scan start and returns no classifications; each call moves the start
            // of the next window forward.
            lastGetScanDate = Date()
            return mutableListOf()
        }

        override fun cancel(job: Job?) {
        }
    }

    @Throws(StaplerException::class)
    override fun getSetting(config: String): Any {
        // Returns fixed values for the four known keys; any other key is logged and raises
        // StaplerException with code 1.
        return when (config) {
            "LiveUpdatePackages" -> emptyList<Any>()
            "Flags" -> 0L
            "Disabled" -> false
            "CacheSize" -> 1
            else -> {
                Logger.warn(TAG, "Setting is not supported: $config")
                throw StaplerException("Unknown setting", 1)
            }
        }
    }

    override fun setSetting(setting: String?, value: Any?) {
    }

    companion object {
        const val NAME = "Telemetry"
        const val VERSION = 0
        private const val TAG = "TelemetryClassifier"
    }
}
