package com.pritario.feature.wifisecurity

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import androidx.fragment.app.Fragment
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.core.vpn.referral.ReferralInfoHolder
import com.pritario.appsdk.App
import com.pritario.n360.MainActivity
import com.reliancejio.mobilesecurity.R
import com.pritario.appsdk.FeatureStatus
import com.pritario.feature.common.WifiScanResult
import com.lanretro.symlog.Logger
import platform.sdk.security.wifi.AppServices

/**
 * The Wi-Fi feature's checks: whether it is entitled, whether Wi-Fi is connected, the network's
 * state shown again, the alerts' buttons, and the scan result's broadcast ("WifiScanEnd" with "NetworkScanResult"). Written from its callers.
 */
class WifiUtils {

    fun isFeatureEnabled(context: Context): Boolean =
        AppServices.wifiSecurityFeature(context)?.entitlement?.value == FeatureStatus.Entitlement.ENABLED

    fun isWifiConnected(context: Context): Boolean {
        val connectivityManager: ConnectivityManager = AppServices.connectivityManager(context)
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    /** From Android 8.1 on the scan names the network only with the location set up. */
    fun needsLocationSetup(context: Context): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1

    /** Asks for the location permission the scan needs. */
    fun requestLocationPermission(fragment: Fragment) {
        val permissions = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        else arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
        fragment.requestPermissions(permissions, LOCATION_PERMISSION_REQUEST)
    }

    /** Shows the connected network's state again (after an alert was acted on). */
    fun refreshWifiState(context: Context) {
        AppServices.wifiScanStateReceiver(context)?.refreshWifiAlert(context)
    }

    /** After a notification's action: logged, and the network's state shown again. */
    fun updateNotification(tag: String, context: Context) {
        Logger.debug(tag, "update the Wi-Fi notification")
        refreshWifiState(context)
    }

    /** The threat alert's first button: turn the VPN on when the VPN is entitled, else none. */
    fun threatButtonTitle(context: Context, referralInfo: ReferralInfoHolder.ReferralInfo?): String =
        if (AppServices.isVpnEntitled(context)) context.getString(R.string.ws_turn_on_vpn) else ""

    /** The analytics label of the threat alert's first button, from its title. */
    fun threatActionLabel(buttonTitle: String, context: Context): String =
        if (buttonTitle == context.getString(R.string.ws_turn_on_vpn)) "#turnOnVpn" else ""

    /** The threat alert's first button: opens the VPN feature's screen. */
    fun handleThreatButtonClick(tag: String, context: Context, view: View, referralInfo: ReferralInfoHolder.ReferralInfo?) {
        Logger.debug(tag, "open the VPN feature")
        val scheme = (context.applicationContext as App).deepLinkScheme
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$scheme://features/vpn/main"))
            .setClass(context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** The warning alert's VPN button: turn the VPN on when the VPN is entitled, else none. */
    fun getVpnActionText(context: Context, referralInfo: ReferralInfoHolder.ReferralInfo?): String =
        threatButtonTitle(context, referralInfo)

    /** The analytics label of an alert button, from its title. */
    fun getTrackingTag(buttonTitle: String, context: Context): String = when (buttonTitle) {
        context.getString(R.string.ws_turn_on_vpn) -> "#turnOnVpn"
        context.getString(R.string.leave_network_button_text) -> "#leaveNetwork"
        context.getString(R.string.wifi_alert_ignore_btn_text) -> "#ignore"
        else -> ""
    }

    /** An alert button, by its title: turn the VPN on, or leave the network (Wi-Fi settings). */
    fun handleButtonClick(tag: String, context: Context, view: View, referralInfo: ReferralInfoHolder.ReferralInfo?) {
        when ((view as TextView).text.toString()) {
            context.getString(R.string.ws_turn_on_vpn) -> handleThreatButtonClick(tag, context, view, referralInfo)
            context.getString(R.string.leave_network_button_text) -> try {
                context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
                Logger.warn(tag, "WifiSettings activity not found")
            }
        }
    }

    fun broadcastScanResult(context: Context, scanResult: WifiScanResult) {
        val intent = Intent("WifiScanEnd")
        intent.putExtra("NetworkScanResult", scanResult)
        AppServices.localBroadcastManager(context).sendBroadcast(intent)
    }

    companion object {
        private const val LOCATION_PERMISSION_REQUEST = 1001
    }
}
