package com.pritario.staplerclassifiers.networkdetections.suspicioushotspot

import android.content.Context
import android.net.wifi.WifiManager
import com.pritario.staplerclassifiers.BaseTask
import shared.core.classifier.config.ConfigurationProvider
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

/**
 * The suspicious hotspot detection, written from its caller (SuspiciousHotspotClassifier) and its
 * configuration: the connected access point's MAC address (BSSID) is looked up in the list of
 * suspicious BSSIDs at [SuspiciousHotspotConfiguration.url]; one that is listed there and not in
 * the exceptions at [SuspiciousHotspotConfiguration.bssidWhitelistURL] is a suspicious hotspot.
 * Each list is a text page with one BSSID per line (the format is inferred).
 */
class SuspiciousHotspotTask(
    context: Context,
    configurationProvider: ConfigurationProvider,
    configurationKey: String
) : BaseTask(context, configurationProvider, configurationKey) {

    private val hotspotConfiguration =
        configurationProvider.load(configurationKey, SuspiciousHotspotConfiguration.serializer())

    init {
        taskVersion = SuspiciousHotspotClassifier.VERSION
        taskName = SuspiciousHotspotClassifier.NAME
    }

    override fun scan() {
        val configurationInternal = hotspotConfiguration
        if (configurationInternal == null) {
            resultInfo.setFailure(6, "No config available")
            return
        }
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val bssid = wifiManager.connectionInfo?.bssid?.lowercase(Locale.US)
        if (bssid == null || bssid == "02:00:00:00:00:00") {
            resultInfo.setFailure(7, "No access point")
            return
        }
        val suspicious = try {
            readList(configurationInternal.url).contains(bssid) &&
                !readList(configurationInternal.bssidWhitelistURL).contains(bssid)
        } catch (e: IOException) {
            resultInfo.setFailure(8, "Network error")
            return
        }
        if (suspicious) {
            resultInfo.setResult(StateType.UNSAFE, "Suspicious hotspot detected")
        } else {
            resultInfo.setResult(StateType.SAFE, "Suspicious hotspot not detected")
        }
    }

    private fun readList(url: String): Set<String> {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = TIMEOUT_MS
        connection.readTimeout = TIMEOUT_MS
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("HTTP " + connection.responseCode)
            }
            return connection.inputStream.bufferedReader().readLines()
                .map { it.trim().lowercase(Locale.US) }
                .filter { it.isNotEmpty() }
                .toSet()
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        private const val TIMEOUT_MS = 10000
    }
}
