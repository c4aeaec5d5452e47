package com.appcore.wifi.network

import android.content.Context
import android.content.SharedPreferences
import android.net.wifi.WifiManager
import android.util.TypedValue
import com.google.gson.Gson
import com.pritario.appsdk.App
import com.pritario.appsdk.FeatureStatus
import com.pritario.feature.common.WifiScanResult
import com.pritario.feature.vpn.VpnUtils
import platform.sdk.security.wifi.AppServices

/**
 * The store of networks the Wi-Fi and VPN features share: the user's trusted networks and the last
 * scan result of each network (by name), which the VPN reads for the connected network, whether
 * the VPN's setup (its permission) is complete, its auto mode. Written from its callers.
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

    /** The connected network's name; empty with none (the Wi-Fi screen's menu and label). */
    fun currentSsid(context: Context): String = getCurrentSSID(context) ?: ""

    fun displaySsid(context: Context): String = currentSsid(context)

    fun vpnEntitlement(context: Context): FeatureStatus.Entitlement? = getEntitlement(context)

    fun isVpnSetUp(context: Context): Boolean = isSetupComplete(context)

    fun isAutoVpnOn(context: Context): Boolean = isAutoModeEnabled(context)

    fun isCompromisedOnlyMode(context: Context): Boolean = isCompromiseOnlySetting(context)

    fun untrust(context: Context, network: String?) {
        if (network == null) return
        val trusted = HashSet(getPreferences(context).getStringSet(KEY_TRUSTED, emptySet())!!)
        trusted.remove(network)
        getPreferences(context).edit().putStringSet(KEY_TRUSTED, trusted).apply()
    }

    /** The user's home networks (by name), which the Wi-Fi screen's menu marks. */
    fun isHomeNetwork(context: Context, network: String?): Boolean =
        network != null && getPreferences(context).getStringSet(KEY_HOME, emptySet())!!.contains(network)

    fun setHomeNetwork(context: Context, network: String?, home: Boolean) {
        if (network.isNullOrEmpty()) return
        val homes = HashSet(getPreferences(context).getStringSet(KEY_HOME, emptySet())!!)
        if (home) homes.add(network) else homes.remove(network)
        getPreferences(context).edit().putStringSet(KEY_HOME, homes).apply()
    }

    fun trustNetwork(context: Context, network: String?) = trust(context, network)

    fun getBrandedAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    /** The resource id a theme attribute points at; 0 when the theme lacks it. */
    fun resolveAttribute(context: Context, attr: Int): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value.resourceId else 0
    }

    fun setVpnPermissionGranted(context: Context, granted: Boolean) {
        getPreferences(context).edit().putBoolean(KEY_VPN_PERMISSION_GRANTED, granted).apply()
    }

    fun isAutoModeEnabled(context: Context): Boolean =
        context.getSharedPreferences("VPNPreference", Context.MODE_PRIVATE).getBoolean("IsVPNAutoModeOn", false)

    /** The network the device is on (by name, as the scan results name it); null when none. */
    fun getCurrentNetworkId(context: Context): String? = getCurrentSSID(context)

    fun isTrustedNetwork(context: Context, networkId: String?): Boolean = isTrusted(context, networkId)

    fun isSetupComplete(context: Context): Boolean =
        getPreferences(context).getBoolean(KEY_VPN_PERMISSION_GRANTED, false)

    /** Also the VPN's setup status (the alert handler's status key). */
    fun setSetupComplete(context: Context, complete: Boolean) {
        setVpnPermissionGranted(context, complete)
        VpnUtils().getStatusLiveData("setup_complete").value =
            if (complete) FeatureStatus.Setup.DONE else FeatureStatus.Setup.REQUIRED
    }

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
        network != null && getPreferences(context).getStringSet(KEY_TRUSTED, emptySet())!!.contains(network)

    fun trust(context: Context, network: String?) {
        if (network == null) return
        val trusted = HashSet(getPreferences(context).getStringSet(KEY_TRUSTED, emptySet())!!)
        trusted.add(network)
        getPreferences(context).edit().putStringSet(KEY_TRUSTED, trusted).apply()
    }

    /** The last scan result kept for the connected network. */
    fun currentScanResult(context: Context): WifiScanResult? {
        val network = currentNetwork(context) ?: return null
        val json = getPreferences(context).getString(KEY_RESULT + network, null) ?: return null
        return Gson().fromJson(json, WifiScanResult::class.java)
    }

    fun saveScanResult(context: Context, result: WifiScanResult) {
        val network = result.ssid ?: return
        getPreferences(context).edit().putString(KEY_RESULT + network, Gson().toJson(result)).apply()
    }

    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    companion object {
        private const val PREFS = "wifi_network_store"
        private const val KEY_TRUSTED = "trusted_networks"
        private const val KEY_HOME = "home_networks"
        private const val KEY_RESULT = "scan_result_"
        private const val KEY_VPN_PERMISSION_GRANTED = "key_vpn_permission_granted"
    }
}
