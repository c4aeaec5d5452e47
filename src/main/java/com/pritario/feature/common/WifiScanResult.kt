package com.pritario.feature.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One Wi-Fi scan's result, as the scan broadcasts it ("NetworkScanResult") and keeps it for the
 * network: scanResult is 0 secure, 1 unsecure, 2 compromised; threats and warnings are the
 * checks' codes. Written from its callers (the Wi-Fi feature's worker and state receiver, and the
 * VPN feature, which names the network by its name and the status as its issue type).
 */
@Parcelize
data class WifiScanResult(
    val ssid: String?,
    val bssid: String?,
    val scanResult: Int,
    val threats: List<Int>,
    val warnings: List<Int>,
    val suspicious: Boolean = false,
) : Parcelable {

    fun threatLevel(): Int = scanResult

    /** The network's encryption warnings: 0 open, 1 WEP/WPS. */
    fun getEncryptionTypes(): List<Int> = warnings

    fun isSuspicious(): Boolean = suspicious

    fun encryptionTypes(): List<Int> = warnings

    /** 0 secure, 1 unsecure, 2 compromised (the Wi-Fi screen's network status). */
    fun networkStatus(): Int = scanResult

    /** The encryption as the Wi-Fi screen words it: 1 weak (WEP/WPS), 0 none (open), 2 strong. */
    fun encryptionStatus(): Int = when {
        warnings.contains(1) -> 1
        warnings.contains(0) -> 0
        else -> 2
    }

    val issueType: Int
        get() = scanResult

    fun networkId(): String? = ssid
    fun securityStatus(): Int = scanResult
    fun threatTypes(): List<Int> = threats
    fun securityTypes(): List<Int> = warnings
}
