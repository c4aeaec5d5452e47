package app.core.features.vpn

/** The VPN permission was found revoked while the VPN should start. */
class PermissionRevokedEvent
