package com.lanretro.ncpv2.bridge

/**
 * Message calls of the page: inbox messages, alerts and notifications.
 */
interface MessageApi {
    fun closeAlert(parameters: String): String
    fun closeAllAlerts(): String
    fun dismissNotification(parameters: String): String
    fun displayAlert(parameters: String): String
    fun displayInboxMessage(parameters: String): String
    fun displayNotification(parameters: String): String
    fun minimizeAlert(parameters: String): String
    fun onMessageStateChange(parameters: String): String
    fun onNewMessage(parameters: String): String
    fun purgeInboxMessage(parameters: String): String
    fun setSystemAlertState(parameters: String): String
    fun closeAlert(parameters: String, callback: BridgeCallback)
    fun closeAllAlerts(callback: BridgeCallback)
    fun displayAlert(parameters: String, callback: BridgeCallback)
    fun minimizeAlert(parameters: String, callback: BridgeCallback)
    fun setSystemAlertState(parameters: String, callback: BridgeCallback)
    fun onMessageStateChange(parameters: String, callback: BridgeCallback)
    fun dismissNotification(parameters: String, callback: BridgeCallback)
    fun purgeInboxMessage(parameters: String, callback: BridgeCallback)
    fun displayInboxMessage(parameters: String, callback: BridgeCallback)
    fun onNewMessage(parameters: String, callback: BridgeCallback)
    fun displayNotification(parameters: String, callback: BridgeCallback)
}
