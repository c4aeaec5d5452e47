/*
 * Handles the SDK's device-unauthenticated callback: for any DeviceInfo, including null, it logs
 * it, marks the device unauthenticated through VpnUtils and sends a
 * privacy:vpnDeviceUnauthenticated analytics event with VPN hashtags.
 */
package com.pritario.feature.vpn

import android.content.Context
import platform.sdk.security.wifi.AppServices
import com.lanretro.symlog.Logger
import app.tunnel.client.VpnSdkObserver
import com.drariro.sdk.api.models.DeviceInfo

class DeviceUnauthenticatedObserver (private val context: Context) : VpnSdkObserver<DeviceInfo> {

    override fun onChanged(deviceInfo: DeviceInfo?) {
        Logger.debug("VpnFeature", "Device Info: $deviceInfo")
        VpnUtils().setDeviceAuthenticated(context,false)
        val event = AppServices.analytics()
        event.attributes["hashtags"] = "#VPN #deviceUnauthenticated"
        event.send("privacy:vpnDeviceUnauthenticated")
    }
}
