/*
 * Publishes the current Wi-Fi alert and the setup status through two LiveData fields, driven by
 * scan start and scan end broadcasts. A scan start shows a LOW scanning alert. A scan end runs
 * refreshWifiAlert and then markSetupDone. refreshWifiAlert tests its conditions in a fixed order
 * (no Wi-Fi, VPN connected, trusted network, then the scan result's threat level) and publishes
 * the first match, otherwise falling back to updateAlertLevelWithWifiState. Every alert goes
 * through publishAlert, which assigns LiveData.value, so all of these calls must run on the main
 * thread.
 */
package com.pritario.feature.wifisecurity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.pritario.appsdk.FeatureStatus
import com.reliancejio.mobilesecurity.R
import com.drariro.sdk.DrariRoState
import base.app.wifi.util.LocationSetupChecker
import com.appcore.wifi.network.NetworkTrustStore
import platform.sdk.security.wifi.AppServices
import com.lanretro.symlog.Logger

open class WifiScanStateReceiver : BroadcastReceiver() {

    /**
     * Holds the latest alert only; each new publishAlert call replaces the previous value for
     * observers.
     */
    val alertLevel:MutableLiveData<FeatureStatus.AlertLevel> =MutableLiveData()
    /**
     * Becomes DONE once a scan end has been handled in onReceive.
     */
    val setupStatus:MutableLiveData<FeatureStatus.Setup> = MutableLiveData()

    /**
     * Each check returns right after publishing, so an earlier check wins. For example, with a
     * connected VPN on a network whose scan result reports threat level 2, the result is still
     * NONE with #SecureNetworkByVPN.
     */
    open fun refreshWifiAlert(context: Context) {
        val locationStatus = LocationSetupChecker().check(context)

        if (!locationStatus.isWifiConnected) {
            publishAlert(FeatureStatus.AlertLevel.NEUTRAL(
                {context.getString(R.string.no_wifi_connection)}, "#NoWifiConnection"))
            return
        }

        val networkTrustStore = NetworkTrustStore()
        // A null receiver makes value null, so the VPN branch is skipped rather than failing.
        val vpnViewModel =  AppServices.instance.vpnReceiver(context)
        val value = vpnViewModel?.vpnState?.value
        if (value == DrariRoState.State.VPN_CONNECTED) {
            publishAlert(FeatureStatus.AlertLevel.NONE(
                { context.getString(R.string.wifi_alert_secure_network_vpn) }, "#SecureNetworkByVPN"))
            return
        }

        if (networkTrustStore.isTrusted(context, networkTrustStore.currentNetwork(context))) {
            publishAlert(FeatureStatus.AlertLevel.NONE(
                {context.getString(R.string.wifi_alert_trusted_network)}, "#TrustedNetwork"))
            return
        }

        // A null scan result, or a threat level other than 2 or 1, falls through to the
        // setup-based fallback below.
        val currentConnectedWifiStatus = networkTrustStore.currentScanResult(context)
        if (currentConnectedWifiStatus != null) {
            when (currentConnectedWifiStatus.threatLevel()) {
                2 -> {
                    publishAlert(FeatureStatus.AlertLevel.HIGH(
                        { context.getString(R.string.ws_threat_notification_title) },
                        "#CompromisedNetwork"))
                    return
                }

                1 -> {
                    publishAlert(
                        FeatureStatus.AlertLevel.MEDIUM(
                        { context.getString(R.string.wifi_alert_unsecure_network) },
                        "#UnsecureNetwork"
                    ))
                    return
                }
            }
        }
        // Reached only when no earlier check published an alert; both of its outcomes are NONE and
        // differ only in text.
        updateAlertLevelWithWifiState(context, locationStatus)
    }

    /**
     * LiveData.value assignment is synchronous and main-thread only, so observers are notified
     * before this returns.
     */
    fun publishAlert(alert: FeatureStatus.AlertLevel) {
        alertLevel.value = alert

    }
    fun updateAlertLevelWithWifiState(
        context: Context,
        wifiState: LocationSetupChecker.LocationSetupStatus
    ) {
        // Setup state 1 means the Wi-Fi name setup is incomplete
        if (wifiState.setupState != 1) {
            publishAlert(FeatureStatus.AlertLevel.NONE(
                {context.getString(R.string.wifi_alert_secure_network)}, "#SecureNetwork"))
        } else {
            publishAlert(FeatureStatus.AlertLevel.NONE(
                {context.getString(R.string.wifi_name_setup_incomplete) }, "#WifiSetupIncomplete" ))
        }
    }
    fun markSetupDone() {
        setupStatus.value=FeatureStatus.Setup.DONE

        Logger.debug(
            TAG, "setup status set to : ${setupStatus.value}")

    }

    /**
     * A null context stops handling before any alert is published. Null or unknown actions match
     * no branch and are ignored.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) {
            return
        }

        when (intent?.action) {
            "WifiScanStart" -> {
                publishAlert(FeatureStatus.AlertLevel.LOW(
                    { context.getString(R.string.wifi_alert_scanning) }, "#wifiScanning"))
            }

            "WifiScanEnd" -> {
                // The alert is refreshed before setup is marked done, so observers of setupStatus
                // find the finished scan's alert already published.
                refreshWifiAlert(context)
                markSetupDone()
            }
        }
    }

    companion object {
        const val TAG="WifiScanStateReceiver"
    }
}
