package com.appcore.wifi.network

import android.content.Context
import android.net.wifi.WifiManager
import com.google.gson.Gson
import com.pritario.appsdk.App
import com.pritario.appsdk.FeatureStatus
import com.pritario.feature.common.WifiScanResult
import platform.sdk.security.wifi.AppServices

/**
 * The Wi-Fi feature's store of networks: the user's trusted networks and the last scan result of
 * each network (by name), in the feature's preferences. Written from its callers.
 */
class NetworkTrustStore {

    /** The connected network (by name), or null with no Wi-Fi connection. */
    fun currentNetwork(context: Context): String? = getCurrentSSID(context)

    /** The name of the network that "trust this network" trusts: the connected one. */
    fun trustedNetworkName(context: Context): String? = getCurrentSSID(context)

    @Suppress("DEPRECATION")
    fun getCurrentSSID(context: Context): String? {
        val ssid = AppServices.wifiManager(context).connectionInfo?.ssid ?: return null
        return if (ssid == WifiManager.UNKNOWN_SSID) null else stripQuotes(ssid)
    }

    fun getCurrentSsid(context: Context): String? = getCurrentSSID(context)

    fun trustNetwork(context: Context, network: String?) = trust(context, network)

    /** The VPN feature's entitlement (the alerts offer the VPN only when it is entitled). */
    fun getEntitlement(context: Context): FeatureStatus.Entitlement? =
        (context.applicationContext as? App)?.feature("vpn")?.entitlement?.value

    /** With the unsecure network alert turned off, only compromised networks are alerted. */
    fun isCompromiseOnlySetting(context: Context): Boolean =
        !AppServices.settings(context).isWarningAlertEnabled()

    fun stripQuotes(ssid: String?): String? {
        if (ssid != null && ssid.length >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length - 1)
        }
        return ssid
    }

    fun isTrusted(context: Context, network: String?): Boolean =
        network != null && prefs(context).getStringSet(KEY_TRUSTED, emptySet())!!.contains(network)

    fun trust(context: Context, network: String?) {
        if (network == null) return
        val trusted = HashSet(prefs(context).getStringSet(KEY_TRUSTED, emptySet())!!)
        trusted.add(network)
        prefs(context).edit().putStringSet(KEY_TRUSTED, trusted).apply()
    }

    /** The last scan result kept for the connected network. */
    fun currentScanResult(context: Context): WifiScanResult? {
        val network = currentNetwork(context) ?: return null
        val json = prefs(context).getString(KEY_RESULT + network, null) ?: return null
        return Gson().fromJson(json, WifiScanResult::class.java)
    }

    fun saveScanResult(context: Context, result: WifiScanResult) {
        val network = result.ssid ?: return
        prefs(context).edit().putString(KEY_RESULT + network, Gson().toJson(result)).apply()
    }

    private fun prefs(context: Context) =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    companion object {
        private const val PREFS = "wifi_network_store"
        private const val KEY_TRUSTED = "trusted_networks"
        private const val KEY_RESULT = "scan_result_"
    }
}
