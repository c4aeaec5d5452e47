package com.pritario.feature.vpn

import android.content.Context
import android.content.Intent
import app.core.features.vpn.VpnManager
import app.tunnel.client.ResultCallback
import app.tunnel.client.VpnSdk
import app.tunnel.client.VpnSdkObserver
import com.drariro.sdk.DrariRoState
import sdk.vpn.core.api.models.Discovery
import sdk.vpn.core.api.models.Regions

/** [VpnController] over the VPN SDK. */
class VpnControllerImpl : VpnController {
    private val sdk: VpnSdk
        get() = VpnSdk.getInstance()

    override fun getState(): DrariRoState = sdk.currentState

    override fun addStateObserver(observer: VpnSdkObserver<DrariRoState>) = sdk.addStateObserver(observer)

    override fun removeStateObserver(observer: VpnSdkObserver<DrariRoState>) = sdk.removeStateObserver(observer)

    override fun fetchRegions(callback: ResultCallback<Regions>) = sdk.fetchRegions(callback)

    override fun getSelectedRegion(): Regions.Region = sdk.selectedRegion

    override fun selectRegion(region: Regions.Region) {
        sdk.selectedRegion = region
        VpnManager().startVpn()
    }

    override fun getGeoLocation(): Pair<Discovery.Result, DrariRoState>? = VpnManager().getCurrentState()

    override fun startVpn() = VpnManager().startVpn()

    override fun stopVpn() = VpnManager().disconnect()

    override fun getPermissionIntent(context: Context): Intent? = VpnManager().prepare(context)
}
