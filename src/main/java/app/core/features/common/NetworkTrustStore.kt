package app.core.features.common

import android.content.Context
import android.content.SharedPreferences
import android.net.wifi.WifiManager
import android.util.TypedValue
import com.google.gson.Gson
import com.pritario.feature.common.WifiScanResult
import com.pritario.feature.vpn.VpnUtils
import com.pritario.appsdk.FeatureStatus

/**
 * What the VPN feature keeps about networks and its own setup: the last Wi-Fi scan result, the
 * networks the user trusts, whether the VPN's setup (its permission) is complete, the auto mode.
 */
class NetworkTrustStore {

    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("preference_network_trust_store", Context.MODE_PRIVATE)

    fun getBrandedAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    /** The resource id a theme attribute points at; 0 when the theme lacks it. */
    fun resolveAttribute(context: Context, attr: Int): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value.resourceId else 0
    }

    fun getWifiScanResult(context: Context): WifiScanResult? =
        getPreferences(context).getString(KEY_SCAN_RESULT, null)?.let {
            Gson().fromJson(it, WifiScanResult::class.java)
        }

    fun setWifiScanResult(context: Context, result: WifiScanResult?) {
        getPreferences(context).edit().putString(KEY_SCAN_RESULT, result?.let { Gson().toJson(it) }).apply()
    }

    fun setVpnPermissionGranted(context: Context, granted: Boolean) {
        getPreferences(context).edit().putBoolean(KEY_VPN_PERMISSION_GRANTED, granted).apply()
    }

    fun isAutoModeEnabled(context: Context): Boolean =
        context.getSharedPreferences("VPNPreference", Context.MODE_PRIVATE).getBoolean("IsVPNAutoModeOn", false)

    /** The SSID of the Wi-Fi network the device is on; null when none. */
    fun getCurrentNetworkId(context: Context): String? {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifi.connectionInfo?.ssid
    }

    fun isTrustedNetwork(context: Context, networkId: String?): Boolean =
        networkId != null && getPreferences(context).getStringSet(KEY_TRUSTED, emptySet())!!.contains(networkId)

    /** Trusts the network: the VPN's auto mode then leaves it alone when it is only unsecure. */
    fun trustNetwork(context: Context, networkId: String?) {
        if (networkId == null) return
        val trusted = HashSet(getPreferences(context).getStringSet(KEY_TRUSTED, emptySet())!!)
        trusted.add(networkId)
        getPreferences(context).edit().putStringSet(KEY_TRUSTED, trusted).apply()
    }

    fun isSetupComplete(context: Context): Boolean =
        getPreferences(context).getBoolean(KEY_VPN_PERMISSION_GRANTED, false)

    /** Also the VPN's setup status (the alert handler's status key). */
    fun setSetupComplete(context: Context, complete: Boolean) {
        setVpnPermissionGranted(context, complete)
        VpnUtils().getStatusLiveData("setup_complete").value =
            if (complete) FeatureStatus.Setup.DONE else FeatureStatus.Setup.REQUIRED
    }

    companion object {
        private const val KEY_SCAN_RESULT = "key_wifi_scan_result"
        private const val KEY_VPN_PERMISSION_GRANTED = "key_vpn_permission_granted"
        private const val KEY_TRUSTED = "key_trusted_networks"
    }
}
