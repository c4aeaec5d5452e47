package app.core.features.vpn

import android.content.Context
import android.content.Intent
import android.net.VpnService
import app.tunnel.client.VpnSdk
import app.tunnel.client.VpnSdkObserver
import com.drariro.sdk.DrariRoState
import kotlinx.coroutines.flow.StateFlow
import sdk.vpn.core.api.models.Discovery
import sdk.vpn.core.api.models.Regions

/**
 * The VPN feature's hold on the SDK: start and stop the VPN, its state and the region chosen.
 */
class VpnManager {
    private val sdk: VpnSdk
        get() = VpnSdk.getInstance()

    fun startVpn() = sdk.connect()

    fun disconnect() = sdk.disconnect()

    fun addStateObserver(observer: VpnSdkObserver<DrariRoState>) = sdk.addStateObserver(observer)

    fun removeStateObserver(observer: VpnSdkObserver<DrariRoState>) = sdk.removeStateObserver(observer)

    /** The system's VPN consent intent; null when the consent is given. */
    fun prepare(context: Context): Intent? = VpnService.prepare(context)

    /** The connection's discovery result with the state; null while not connected. */
    fun getCurrentState(): Pair<Discovery.Result, DrariRoState>? =
        sdk.discovery?.let { Pair(it, sdk.currentState) }

    fun getSelectedRegion(): Regions.Region = sdk.selectedRegion

    fun getStateAsFlow(): StateFlow<DrariRoState> = VpnSdk.stateFlow
}
