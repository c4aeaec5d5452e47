/*
 * Starts, stops or reports on the VPN in response to broadcasts about Wi-Fi scan results. A
 * "TurnOnVPN" action starts the VPN at once if NetworkTrustStore reports setup complete. Any other
 * action picks a scan result, either the "WifiScanEnd" extra or the last one kept. In auto mode
 * that result decides, through VpnUtils, whether the VPN starts or disconnects; in manual mode
 * compromised networks are only reported. Every event goes to AppServices analytics as a hashtag
 * string built from VpnUtils helpers.
 */
package com.pritario.feature.vpn

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.appcore.wifi.network.NetworkTrustStore
import app.core.features.vpn.PermissionRevokedEvent
import platform.sdk.security.wifi.AppServices
import app.core.features.vpn.VpnManager
import com.lanretro.symlog.Logger
import com.pritario.feature.common.WifiScanResult

/**
 * Broadcast receiver for WiFi scan results and VPN start requests.
 */
open class WifiBroadcastReceiver : BroadcastReceiver() {
    /**
     * Holds the scan result from the latest non-"TurnOnVPN" broadcast, so that actions other than
     * "WifiScanEnd" can reuse it.
     */
    var lastScanResult = MutableLiveData<WifiScanResult?>()

    /**
     * Report the analytics
     */
    fun reportVpnEvent(context: Context?, eventLabel: String, eventText: String) {
        val autoMode = context?.let { VpnUtils().getModeHashTag(it) }
        val foreground = VpnUtils().getForegroundHashTag()
        val analytics = AppServices.analytics()
        // With auto mode in the foreground this gives, for example, "#VPN #AutoMode #Foreground
        // #WiFiON #WifiScan #ActionTurnOnVPN".
        val eventName = "#VPN $autoMode $foreground $eventLabel"

        // The hashtags are set before send, so they attach to this event text.
        analytics.setHashtags(eventName)
        analytics.send(eventText)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.debug(TAG, "Received wifi scan result")
        val action = intent?.action
        val networkType = context?.let { VpnUtils().getNetworkHashTag(it) }

        // Start VPN on verification
        if (action == "TurnOnVPN") {
            if (context?.let { NetworkTrustStore().isSetupComplete(it) }!!) {
                Logger.debug(TAG, "Starting VPN as per request")
                VpnManager().startVpn()

                reportVpnEvent(
                    context,
                    "$networkType #WifiScan #ActionTurnOnVPN",
                    "privacy:start vpn"
                )
            } else {
                Logger.debug(TAG, "Cannot start VPN as setup is incomplete")
            }
            // Returning here leaves lastScanResult unchanged for this action.
            return
        }

        val networkScanResult: WifiScanResult? = when (action) {
            // Get WiFi scan result if the scanning had ended.
            "WifiScanEnd" -> intent!!.getParcelableExtra("NetworkScanResult")
            else -> lastScanResult.value // Otherwise reuse the last known scan result
        }

            // For a status 1 network with securityTypes()[0] == 0 this gives "#UnsecureNework
            // #WiFiWithoutPassword #WiFiON"; off Wi-Fi it is only the network tag, such as
            // "#CellularDataON".
            var wifiSecurityTag = context!!.let {
                VpnUtils().getWifiSecurityHashTag(
                    it,
                    networkResult = networkScanResult
                )
            }

        // this block of code will start the VPN when there is a scan result available and the currently connected WiFi
        // matches the connected WiFi when the scan was started and VPN should start for this network state.
        if (context?.let { NetworkTrustStore().isSetupComplete(it) } == true && context.let {
                VpnUtils().isAutoModeOn(
                    it
                )
            }
        ) {
            // This is true only when the current network id matches the scan's and the network is
            // compromised (status 2), or unsecure (status 1) and untrusted outside
            // compromised-only mode.
            if (context.let {
                    VpnUtils().shouldStartVpnForNetwork(it, networkScanResult = networkScanResult)
                }
            ) {
                Logger.debug(TAG, "Starting VPN because of unsecured or compromised network")
                // A null from prepare counts as consent already granted, the same reading
                // getPermissionHashTag uses.
                if (VpnManager().prepare(context) == null) {
                    VpnManager().startVpn()
                    reportVpnEvent(context, wifiSecurityTag, "privacy:start vpn")
                } else {
                    // Marking setup incomplete keeps later broadcasts out of the auto-start branch
                    // until setup completes again.
                    NetworkTrustStore().setSetupComplete(context, false)
                    wifiSecurityTag = "#VPNPermissionRevoked #WifiBroadcast $wifiSecurityTag"
                    reportVpnEvent(
                        context,
                        wifiSecurityTag,
                        "privacy:vpn permission revoked"
                    )
                    AppServices.eventBus(context).post(PermissionRevokedEvent())
                }
            } else {
                // This also runs when there is no scan result, since shouldStartVpnForNetwork is
                // then false.
                VpnManager().disconnect()
            }
        } else {
            wifiSecurityTag = context.let {
                VpnUtils()
                    .getWifiSecurityHashTag(it, networkResult = networkScanResult)
            }
            // Manual mode never starts the VPN here; it only reports compromised networks.
            if (context?.let { VpnUtils().isAutoModeOn(it) } == false &&
                networkScanResult?.securityStatus() == 2
            ) {
                if (context.let { NetworkTrustStore().isSetupComplete(it) }) {
                    reportVpnEvent(
                        context,
                        wifiSecurityTag,
                        "privacy:compromised wifi detected"
                    )
                } else {
                    reportVpnEvent(
                        context,
                        "#VPNPermissionRevoked $wifiSecurityTag",
                        "privacy:compromised wifi detected"
                    )
                }
            }
        }

        lastScanResult.value = networkScanResult
    }

    companion object {
        /** Label for logging */
        const val TAG = "WifiScanBroadcastReceiver"
    }
}
