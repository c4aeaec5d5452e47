package com.pritario.feature.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The result of a Wi-Fi network's scan, as the Wi-Fi security scan broadcasts it
 * ("NetworkScanResult"): the network, its security status (0 safe, 1 unsecure, 2 compromised; the
 * VPN feature reads it as the issue type), the threats found and the network's security types
 * (0 open). Written from the VPN feature's calls.
 */
@Parcelize
data class WifiScanResult(
    private val networkId: String,
    private val securityStatus: Int,
    private val threatTypes: List<Int> = emptyList(),
    private val securityTypes: List<Int> = emptyList()
) : Parcelable {
    val issueType: Int
        get() = securityStatus

    fun networkId(): String = networkId
    fun securityStatus(): Int = securityStatus
    fun threatTypes(): List<Int> = threatTypes
    fun securityTypes(): List<Int> = securityTypes
}
