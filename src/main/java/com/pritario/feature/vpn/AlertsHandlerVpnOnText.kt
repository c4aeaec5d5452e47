/*
 * When invoked, returns the localized VPN-on alert text resolved through the alert handler's
 * context each time.
 */
package com.pritario.feature.vpn

import com.reliancejio.mobilesecurity.R
import app.core.features.vpn.AlertHandler

internal class AlertsHandlerVpnOnText(private val alertHandler: AlertHandler) : () -> String {

    override fun invoke(): String {
        return alertHandler.context.getString(R.string.vpn_alert_on)
    }
}
