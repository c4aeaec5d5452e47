package shared.vpn.sdk

import android.content.Context
import de.blinkt.openvpn.core.OpenVPNManagement

/**
 * The running VPN's process, controlled through its management interface. Written from
 * OpenVpnWrapperService's calls: stopping it stops the VPN.
 */
class VpnProcess(val context: Context, private val management: OpenVPNManagement) {
    fun stop() {
        management.stopVPN(false)
    }
}
