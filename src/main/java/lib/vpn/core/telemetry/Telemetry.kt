package lib.vpn.core.telemetry

/** The VPN SDK's telemetry, which split tunnelling is given; nothing in the tree sends through it. */
interface Telemetry
