package app.core.features.vpn

/** A dialog that shows the VPN's info dialog over it and closes with it. */
interface HostDialog {
    fun dismiss()
}
