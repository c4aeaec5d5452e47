/*
 * When invoked, returns the VPN-off alert text from the handler's context, the same resource
 * AlertsHandlerVpnOffText returns.
 */
package com.pritario.feature.vpn

import com.reliancejio.mobilesecurity.R
import app.core.features.vpn.AlertHandler

internal class AlertsHandlerSetupRequiredOffText(private val alertHandler: AlertHandler) : () -> String {
    override fun invoke(): String {
        return alertHandler.context.getString(R.string.vpn_alert_off)
    }
}
