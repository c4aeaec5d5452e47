package shared.vpn.sdk.connection

import android.os.ParcelFileDescriptor
import app.core.features.vpn.VpnManager

/**
 * The VPN service's connection: ends it when the system revokes the VPN. Written from
 * OpenVpnWrapperService's calls; no proxy is configured in the tree, so the tunnel's descriptor
 * passes as it is.
 */
class ConnectionManager {
    fun disconnect() {
        VpnManager().disconnect()
    }

    fun applyProxy(descriptor: ParcelFileDescriptor): ParcelFileDescriptor = descriptor
}
