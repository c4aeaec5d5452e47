/*
 * Receives VPN state broadcasts, stores the new state in an observable LiveData and updates the
 * wifi alert to match. Only the "VpnStateChange" action is handled. A connected state publishes a
 * no-alert level with a secure-by-VPN message, a disconnected state refreshes the wifi alert, and
 * other states only update the LiveData.
 */
package com.pritario.feature.wifisecurity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.lifecycle.MutableLiveData

import com.pritario.appsdk.FeatureStatus
import com.reliancejio.mobilesecurity.R
import com.drariro.sdk.DrariRoState

import platform.sdk.security.wifi.AppServices
import com.lanretro.symlog.Logger

open class VpnBroadcastReceiver : BroadcastReceiver(){

    /**
     * This holds VPN_DISCONNECTED until the first broadcast arrives, and it is open so subclasses
     * can supply their own holder.
     */
    open var vpnState = MutableLiveData<DrariRoState.State>(DrariRoState.State.VPN_DISCONNECTED)

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.debug(TAG, "Received vpn state broadcast")
        // A null intent or any other action is ignored after the log line.
        when(intent?.action){
            "VpnStateChange" -> {
                // Throws if the "VpnState" extra is missing or not a DrariRoState.State, as the
                // cast is unchecked.
                val state = intent.getSerializableExtra("VpnState") as DrariRoState.State
                // setValue must run on the main thread, which is where onReceive runs by default.
                // The LiveData is updated even when context is null.
                vpnState.value = state
                if (context != null) {
                    // refresh wifi alert when the vpn connects or disconnects
                    if (state ==  DrariRoState.State.VPN_CONNECTED){
                        AppServices.instance.wifiScanStateReceiver(context)?.publishAlert(
                                FeatureStatus.AlertLevel.NONE(
                                        {context.getString(R.string.wifi_alert_secure_network_vpn)},
                                        "#SecureNetworkByVPN"))
                    } else if (state == DrariRoState.State.VPN_DISCONNECTED){
                        AppServices.instance.wifiScanStateReceiver(context)?.refreshWifiAlert(context)
                    }
                }
            }
        }
    }

    companion object{
        private const val TAG = "VpnBroadcastReceiver"
    }
}
