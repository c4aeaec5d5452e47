package app.core.features.vpn.fsm

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.tunnel.client.VpnSdk
import com.drariro.sdk.DrariRoState

/** Gives the VPN's state machine: the states the SDK goes through. */
class VpnFsmProvider private constructor() {

    class Fsm {
        val stateLiveData: LiveData<DrariRoState> = VpnSdk.stateFlow.asLiveData()
    }

    val fsm = Fsm()

    companion object {
        private val provider by lazy { VpnFsmProvider() }

        @JvmStatic
        fun getInstance() = provider
    }
}
