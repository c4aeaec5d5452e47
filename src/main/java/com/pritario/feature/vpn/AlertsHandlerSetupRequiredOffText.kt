/*
 * Supplies the setup-required alert text as a no-argument function, resolving the vpn_alert_off
 * string through the handler's context.
 */
package com.pritario.feature.vpn

import com.reliancejio.mobilesecurity.R
import app.core.feature.vpn.AlertsHandler

internal class AlertsHandlerSetupRequiredOffText(private val alertHandler: AlertsHandler) : () -> String {
    override fun invoke(): String {
        return alertHandler.context.getString(R.string.vpn_alert_off)
    }
}
