package shared.vpn.sdk

import com.drariro.sdk.InternalState
import lib.vpn.sdk.state.StateMachine

/**
 * Hands the VPN service's states to the SDK's state machine, which reports them to the app.
 * Written from OpenVpnWrapperService's call.
 */
class StateReporter(private val stateMachine: StateMachine) {
    fun reportState(info: InternalState.VpnStateInfo) {
        stateMachine.updateState(info)
    }
}
