/*
 * Stand-in for the VPN tunnel: on a phone the SDK's VpnService (OpenVPN) opens a tun interface to
 * the endpoint that discovery gave and routes the device's traffic through it. Robolectric has no
 * tun device and no OpenVPN, so this plain stand-in only keeps which endpoint the tunnel is open
 * to: open() connects at once, close() disconnects. Own code.
 */
package app.tunnel.client

object Tunnel {
    /** The endpoint ("host:port") the tunnel is open to; null when it is closed. */
    @Volatile
    var endpoint: String? = null
        private set

    fun open(endpoint: String): Boolean {
        this.endpoint = endpoint
        return true
    }

    fun close() {
        endpoint = null
    }
}
