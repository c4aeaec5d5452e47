package lib.vpn.sdk

import app.tunnel.client.VpnSdk
import lib.vpn.sdk.state.StateMachine

/** Gives the VPN SDK's state machine and settings. */
class ServiceLocator private constructor(val stateMachine: StateMachine, val vpnSettings: PreferenceManager2) {
    companion object {
        @JvmStatic
        fun getInstance(): ServiceLocator {
            val sdk = VpnSdk.getInstance()
            return ServiceLocator(StateMachine(sdk), PreferenceManager2(sdk.context))
        }
    }
}
