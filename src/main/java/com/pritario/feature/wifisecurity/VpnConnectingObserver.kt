/*
 * Clears the Wi-Fi security notifications when the observed VPN state becomes VPN_CONNECTING, and
 * ignores every other state, including null. WifiSecurityFeature attaches it to its VPN broadcast
 * receiver's state.
 */
package com.pritario.feature.wifisecurity

import android.content.Context
import androidx.lifecycle.Observer
import com.drariro.sdk.DrariRoState
import com.lanretro.symlog.Logger
import platform.sdk.security.wifi.VpnStateObserver

class VpnConnectingObserver(val context: Context) : Observer<DrariRoState.State> {

    override fun onChanged(value: DrariRoState.State?) {
        if (value == DrariRoState.State.VPN_CONNECTING) {
            Logger.debug(TAG, "clear notifications")
            VpnStateObserver().clearNotifications(context)
        }
    }

    companion object {
        private const val TAG = "WifiSecurityFeature"
    }
}
