package com.pritario.feature.vpn

import android.content.Context
import com.appcore.wifi.network.NetworkTrustStore
import platform.sdk.security.wifi.AppServices

/**
 * The access point (BSSID) the device is on, null with no Wi-Fi connection: the VPN state screen
 * compares it with the scan result's. Written from VpnStateFragment's call, beside the shared
 * store (which another part owns).
 */
@Suppress("DEPRECATION")
fun NetworkTrustStore.getCurrentBssid(context: Context): String? =
    AppServices.wifiManager(context).connectionInfo?.bssid
