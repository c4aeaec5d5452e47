package com.pritario.feature.vpn

import android.content.Context
import android.content.Intent
import app.tunnel.client.ResultCallback
import app.tunnel.client.VpnSdkObserver
import com.drariro.sdk.DrariRoState
import sdk.vpn.core.api.models.Discovery
import sdk.vpn.core.api.models.Regions

/**
 * What the region and state screens ask of the VPN: its state, the regions offered, the region chosen and
 * where the connection came out. Written from the screens' calls.
 */
interface VpnController {
    fun getState(): DrariRoState
    fun addStateObserver(observer: VpnSdkObserver<DrariRoState>)
    fun removeStateObserver(observer: VpnSdkObserver<DrariRoState>)
    fun fetchRegions(callback: ResultCallback<Regions>)
    fun getSelectedRegion(): Regions.Region

    /** Chooses [region] and connects the VPN there. */
    fun selectRegion(region: Regions.Region)

    /** The connection's discovery result with the state; null while not connected. */
    fun getGeoLocation(): Pair<Discovery.Result, DrariRoState>?

    fun startVpn()
    fun stopVpn()

    /** The system's VPN consent intent; null when the consent is given. */
    fun getPermissionIntent(context: Context): Intent?
}
