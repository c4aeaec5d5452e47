package app.sdk.core.vpn

/** The VPN endpoint ("host:port") a connection state is about. */
class ConnectionEndpoint(val address: String)
