package com.appcore.wifi.scan

import android.content.Context
import com.lanretro.feature.threatscanner.ScanJob
import com.lanretro.feature.threatscanner.ScanOptions
import com.lanretro.starmobile.stapler.ScanAttributes
import com.lanretro.symlog.Logger
import com.pritario.feature.wifisecurity.WifiScanWorker

/**
 * The Wi-Fi feature's network scan job, written from its callers: queued with the threat
 * scanner (startScan), it is the scan engine's (Stapler's) "network" job, which the registered
 * network checks (dendrite's and program B's staplerclassifiers) claim, and it hands the listener
 * a [ScanJobResult]: a positive check is a threat (2, compromised), an open (0) or WEP/WPS (1)
 * network a warning (1, unsecure).
 */
internal class NetworkScanJob(
    private val context: Context,
    private val encryption: Int,
    val showMOT: Boolean,
    private val listener: WifiScanWorker.ScanJobListener
) : ScanJob() {

    init {
        val options = ScanOptions()
        options.addValue("type", "network")
        options.addValue("scan", "security")
        for (classifier in THREAT_SEVERITIES.keys) {
            options.addValue("include_classifier", classifier)
        }
        options.addValue("include_classifier", SUSPICIOUS_HOTSPOT)
        setParams(options)
    }

    override fun onSuccess(attributes: List<ScanAttributes>) {
        val threats = ArrayList<Int>()
        var suspicious = false
        for (attribute in attributes) {
            // a non-zero priority is the check's error code: that check gave no answer
            if (attribute.priority != 0) {
                Logger.debug(TAG, "Failed to scan ${attribute.name}, Code: ${attribute.priority}")
                continue
            }
            if (attribute.name == SUSPICIOUS_HOTSPOT && "positive" == attribute.getAttribute("class")) {
                suspicious = true
            }
            val severity = THREAT_SEVERITIES[attribute.name]
            if (severity != null && "positive" == attribute.getAttribute("class")) {
                threats.add(severity)
            }
        }
        finish(threats, suspicious)
    }

    override fun onFailure(attributes: List<ScanAttributes>) {
        finish(ArrayList())
    }

    private fun finish(threats: List<Int>, suspicious: Boolean = false) {
        val warnings = if (encryption == 0 || encryption == 1) listOf(encryption) else emptyList()
        val resultCode = when {
            threats.isNotEmpty() -> 2
            warnings.isNotEmpty() || suspicious -> 1
            else -> 0
        }
        listener.onJobFinished("NetworkScanJob", ScanJobResult(resultCode, warnings, threats, suspicious))
    }

    companion object {
        private const val TAG = "NetworkScanJob"

        /** Program B's suspicious hotspot check: a positive answer marks the network suspicious (unsecure). */
        private const val SUSPICIOUS_HOTSPOT = "NortonSuspiciousHotspot"

        /** The network checks and the threat code each one's positive answer gives. */
        private val THREAT_SEVERITIES = mapOf(
            "ARPSpoofing" to 5,
            "SSLStrip" to 2,
            "SSLMITM" to 1,
            "ContentTamper" to 3,
            "DNSSpoof" to 4,
            // program B's own detections (com.pritario.staplerclassifiers), with the same codes
            "NortonARPSpoofing" to 5,
            "NortonSSLStrip" to 2,
            "NortonSSLMITM" to 1,
            "NortonContentManipulation" to 3,
            "NortonDNSSpoof" to 4
        )
    }
}
