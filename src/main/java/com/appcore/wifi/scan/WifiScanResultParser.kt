package com.appcore.wifi.scan

import android.content.Context
import android.content.Intent
import com.appcore.wifi.network.NetworkTrustStore
import com.pritario.feature.common.WifiScanResult
import com.pritario.feature.wifisecurity.ThreatAlertDialogActivity
import com.pritario.feature.wifisecurity.WarningAlertDialogActivity
import platform.sdk.security.wifi.AppServices

/**
 * Collects a Wi-Fi scan's answers (the network job's result code, warnings and threats) in
 * [resultBuilder] and makes the network's [WifiScanResult] of them, kept as the network's last
 * result; with the moment-of-truth alerts on (showMOT), a compromised network opens the threat
 * alert and an unsecure one the warning alert. Written from WifiScanWorker and NetworkScanCallback.
 */
class WifiScanResultParser(private val context: Context) {

    val resultBuilder = ResultBuilder()

    class Result {
        var resultCode = 0
    }

    class ResultBuilder {
        val result = Result()
        val warnings = ArrayList<Int>()
        val threats = ArrayList<Int>()
        var suspicious = false
    }

    fun parse(showMOT: Boolean): WifiScanResult {
        val store = NetworkTrustStore()
        val result = WifiScanResult(
            store.getCurrentSSID(context),
            AppServices.wifiManager(context).connectionInfo?.bssid,
            resultBuilder.result.resultCode,
            ArrayList(resultBuilder.threats),
            ArrayList(resultBuilder.warnings),
            resultBuilder.suspicious
        )
        store.saveScanResult(context, result)
        // The moment of truth: a compromised network's alert.
        if (showMOT && result.scanResult == 2) {
            context.startActivity(Intent(context, ThreatAlertDialogActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else if (showMOT && result.scanResult == 1) {
            context.startActivity(Intent(context, WarningAlertDialogActivity::class.java)
                .putExtra("key.WIFI_SCAN_RESULT", result)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        return result
    }
}
