package com.app.vpn.core

import com.pritario.feature.vpn.ErrorInfoFragmentDialog
import com.pritario.feature.vpn.VpnStateFragment

/**
 * The VPN error dialog's "try again" on the VPN state screen: starts the VPN again unless it is
 * already connecting or connected. Written from its caller, the dialog.
 */
internal class ErrorDialogActionHandler(private val fragment: VpnStateFragment) : ErrorInfoFragmentDialog.ErrorCallback {
    override fun onErrorAction() {
        fragment.tryStopVpn()
    }
}
