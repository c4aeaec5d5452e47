package lib.vpn.sdk.state

import app.tunnel.client.VpnSdk
import com.drariro.sdk.DrariRoState
import com.drariro.sdk.InternalState
import com.lanretro.symlog.Logger

/**
 * The VPN SDK's state machine: takes the SDK's internal states, reports them to the SDK's
 * observers as the state the app sees, and starts the VPN.
 */
class StateMachine(private val sdk: VpnSdk) {

    fun updateState(info: InternalState.VpnStateInfo) {
        sdk.report(toState(info))
    }

    fun startVpn(source: InternalState.InitiationSources) {
        Logger.debug("StateMachine", "start vpn: $source")
        sdk.connect()
    }

    private fun toState(info: InternalState.VpnStateInfo): DrariRoState = when (info.vpnState) {
        InternalState.VpnStates.VPN_PREPARE_SUCCESS -> DrariRoState(DrariRoState.State.VPN_PREPARE_SUCCESS)
        InternalState.VpnStates.VPN_PREPARE_CANCELLED -> DrariRoState(DrariRoState.State.VPN_PREPARE_CANCELLED)
        InternalState.VpnStates.VPN_CONNECTING, InternalState.VpnStates.VPN_RESUMING,
        InternalState.VpnStates.VPN_RESTARTING -> DrariRoState(DrariRoState.State.VPN_CONNECTING)
        InternalState.VpnStates.VPN_CONNECTED -> DrariRoState(DrariRoState.State.VPN_CONNECTED)
        InternalState.VpnStates.VPN_PAUSED -> DrariRoState(DrariRoState.State.VPN_PAUSED)
        InternalState.VpnStates.VPN_DISCONNECTED -> DrariRoState(DrariRoState.State.VPN_DISCONNECTED)
        InternalState.VpnStates.VPN_RUNNING_DIAGNOSTICS -> DrariRoState(DrariRoState.State.RUNNING_DIAGNOSTICS)
        InternalState.VpnStates.VPN_CONNECTION_DROPPED ->
            DrariRoState(DrariRoState.State.VPN_ERROR, DrariRoState.Errors.VPN_CONNECTION_DROPPED)
        InternalState.VpnStates.KILL_SWITCH_ACTIVE ->
            DrariRoState(DrariRoState.State.VPN_ERROR, DrariRoState.Errors.KILL_SWITCH_ACTIVE)
        InternalState.VpnStates.VPN_PERMISSION_REVOKED ->
            DrariRoState(DrariRoState.State.VPN_ERROR, DrariRoState.Errors.VPN_PERMISSION_REVOKED)
        else -> DrariRoState(DrariRoState.State.VPN_ERROR, info.errors ?: DrariRoState.Errors.UNKNOWN_ERROR)
    }
}
