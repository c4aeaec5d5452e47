package lib.vpn.core.apps

/** A source of the installed apps that split tunnelling lists (SplitTunnelingManager). */
interface AppListSource
