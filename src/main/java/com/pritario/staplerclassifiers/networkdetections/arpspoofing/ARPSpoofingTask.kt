package com.pritario.staplerclassifiers.networkdetections.arpspoofing

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import com.pritario.staplerclassifiers.BaseTask
import com.pritario.staplerclassifiers.CaptiveMode
import kotlinx.serialization.json.Json
import lib.stapler.common.network.captive.CaptiveNetworkChecker
import lib.stapler.common.network.captive.DefaultCaptiveNetworkChecker
import shared.core.classifier.config.ConfigurationProvider
import java.io.File

/**
 * The ARP spoofing detection, written from its caller (ARPSpoofingClassifier) and its
 * configuration and payload: the gateway's MAC address is kept for the network's access point
 * (BSSID); the same access point answering from another gateway MAC is a spoofed ARP table. The
 * device's ARP table is readable up to API level 25 only (failure 13 above).
 */
class ARPSpoofingTask @JvmOverloads constructor(
    context: Context,
    configurationProvider: ConfigurationProvider,
    configurationKey: String,
    private val captiveNetworkChecker: CaptiveNetworkChecker = DefaultCaptiveNetworkChecker(),
) : BaseTask(context, configurationProvider, configurationKey) {

    private val arpConfiguration =
        configurationProvider.load(configurationKey, ARPSpoofingConfiguration.serializer())

    init {
        taskVersion = ARPSpoofingClassifier.VERSION
        taskName = ARPSpoofingClassifier.NAME
    }

    @Suppress("DEPRECATION")
    override fun scan() {
        val configurationInternal = arpConfiguration
        if (configurationInternal == null) {
            resultInfo.setFailure(6, "No config available")
            return
        }
        val captiveMode = captiveNetworkChecker.check(configurationInternal.captiveUrl)
        resultInfo.payload = DetectionDetails(captiveMode, null)
        if (captiveMode == CaptiveMode.HAS_CAPTIVE) {
            resultInfo.setResult(StateType.UNCERTAIN, "captive portal detected")
            return
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            resultInfo.setFailure(13, "ARP spoofing check not supported on this platform.")
            return
        }
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val bssid = wifiManager.connectionInfo?.bssid
        val gatewayMac = gatewayMac(wifiManager.dhcpInfo?.gateway ?: 0)
        if (bssid == null || gatewayMac == null) {
            resultInfo.setFailure(8, "No gateway on the network")
            return
        }
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        val cachedMac = preferences.getString(KEY_MAC + bssid, null)
        if (cachedMac == null) {
            preferences.edit().putString(KEY_MAC + bssid, gatewayMac).apply()
        } else if (cachedMac != gatewayMac) {
            resultInfo.payload!!.detectionSpecificTelemetry =
                Json.encodeToJsonElement(ARPSpoofingTelemetryPayload.serializer(), ARPSpoofingTelemetryPayload(bssid))
            resultInfo.setResult(StateType.UNSAFE, "ARP spoofing is detected")
            return
        }
        resultInfo.setResult(StateType.SAFE, "ARP spoofing is not detected")
    }

    /** The MAC address the ARP table holds for the gateway (an IPv4 address, little-endian). */
    private fun gatewayMac(gateway: Int): String? {
        if (gateway == 0) return null
        val ip = "${gateway and 0xff}.${gateway shr 8 and 0xff}.${gateway shr 16 and 0xff}.${gateway shr 24 and 0xff}"
        val table = File("/proc/net/arp")
        if (!table.canRead()) return null
        return table.readLines().drop(1)
            .map { it.trim().split(Regex("\\s+")) }
            .firstOrNull { it.size >= 4 && it[0] == ip && it[3] != "00:00:00:00:00:00" }
            ?.get(3)
    }

    companion object {
        private const val PREFERENCES = "arp_spoofing"
        private const val KEY_MAC = "gateway_mac_"
    }
}
