package app.core.features.vpn

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.drariro.sdk.DrariRoState
import com.pritario.appsdk.FeatureStatus
import com.pritario.feature.vpn.AlertsHandlerSetupRequiredOffText
import com.pritario.feature.vpn.AlertsHandlerVpnConnectingText
import com.pritario.feature.vpn.AlertsHandlerVpnConnectionErrorText
import com.pritario.feature.vpn.AlertsHandlerVpnOffText
import com.pritario.feature.vpn.AlertsHandlerVpnOnText

/**
 * The VPN feature's alert level, from the auto mode, the VPN's state and its setup status (the
 * key [statusKey]): setup required is high; a connection error medium; the VPN off in manual
 * mode low (auto mode turns it on when a network needs it); connecting or connected none.
 */
class AlertHandler(val context: Context) {
    val alertLevelLiveData = MediatorLiveData<FeatureStatus.AlertLevel>()
    val statusKey = "setup_complete"
    private var autoMode = false
    private var vpnState: DrariRoState? = null
    private var setup: FeatureStatus.Setup? = null

    val autoModeObserver = Observer<Boolean> {
        autoMode = it == true
        update()
    }
    val alertStateObserver = Observer<DrariRoState> {
        vpnState = it
        update()
    }
    val statusObserver = Observer<FeatureStatus.Setup> {
        setup = it
        update()
    }

    private fun update() {
        alertLevelLiveData.value = when {
            setup == FeatureStatus.Setup.REQUIRED ->
                FeatureStatus.AlertLevel.HIGH(AlertsHandlerSetupRequiredOffText(this), "#VPNSetupRequired")
            vpnState?.state == DrariRoState.State.VPN_CONNECTED ->
                FeatureStatus.AlertLevel.NONE(AlertsHandlerVpnOnText(this), "#VPNOn")
            vpnState?.state == DrariRoState.State.VPN_CONNECTING ->
                FeatureStatus.AlertLevel.NONE(AlertsHandlerVpnConnectingText(this), "#VPNConnecting")
            vpnState?.state == DrariRoState.State.VPN_ERROR ->
                FeatureStatus.AlertLevel.MEDIUM(AlertsHandlerVpnConnectionErrorText(this), "#VPNConnectionError")
            autoMode -> FeatureStatus.AlertLevel.NONE(AlertsHandlerVpnOffText(this), "#VPNOff")
            else -> FeatureStatus.AlertLevel.LOW(AlertsHandlerVpnOffText(this), "#VPNOff")
        }
    }
}
